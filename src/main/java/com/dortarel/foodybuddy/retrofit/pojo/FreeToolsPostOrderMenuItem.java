/*
 * Describes one line of an order: the menu item id, its unit price when ordered and the quantity,
 * each bound to a JSON key by @SerializedName. Instances are built empty and filled with setters.
 * They parcel as three nullable Integers, which lets FreeToolsPostOrderData carry a list of them
 * through writeTypedList and createTypedArrayList.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsPostOrderMenuItem implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * An Integer, so it holds whole numbers only; a fractional price such as 12.5 from the Float
     * price of FreeToolsPostMenuItemRequestData cannot be stored here as is.
     */
    @SerializedName("unitPriceAtOrder")
    @Expose
    public Integer unitPriceAtOrder;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;

    public FreeToolsPostOrderMenuItem() {
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setUnitPriceAtOrder(Integer unitPriceAtOrder) {
        this.unitPriceAtOrder = unitPriceAtOrder;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public Integer getId() {
        return id;
    }

    public Integer getUnitPriceAtOrder() {
        return unitPriceAtOrder;
    }

    public Integer getQuantity() {
        return quantity;
    }

    //For Parceable
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeValue keeps nulls, so a line with no quantity yet comes back with a null quantity
        // rather than 0.
        dest.writeValue(id);
        dest.writeValue(unitPriceAtOrder);
        dest.writeValue(quantity);
    }

    public static final Parcelable.Creator<FreeToolsPostOrderMenuItem> CREATOR = new Parcelable.Creator<FreeToolsPostOrderMenuItem>() {
        @Override
        public FreeToolsPostOrderMenuItem createFromParcel(Parcel in) {
            return new FreeToolsPostOrderMenuItem(in);
        }

        @Override
        public FreeToolsPostOrderMenuItem[] newArray(int size) {
            return new FreeToolsPostOrderMenuItem[size];
        }
    };

    /**
     * Reads the id, unit price and quantity in the order they were written; the casts hold because
     * writeToParcel only writes Integer or null values.
     */
    public FreeToolsPostOrderMenuItem(Parcel in) {
        id = (Integer) in.readValue(Integer.class.getClassLoader());
        unitPriceAtOrder = (Integer) in.readValue(Integer.class.getClassLoader());
        quantity = (Integer) in.readValue(Integer.class.getClassLoader());
    }
}
