/*
 * Models one ordered menu line: its id, the quantity and the full menu item nested under the
 * "menuItem" key. Gson fills it from the order response, and as a Parcelable it is written inside
 * its parent order's typed list and rebuilt through CREATOR.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPostMenuItemRequestData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsStorefrontOrderMenuItem implements Parcelable {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("quantity")
    @Expose
    public Integer quantity;

    public FreeToolsStorefrontOrderMenuItem() {}

    public Integer getId() {
        return id;
    }

    public FreeToolsPostMenuItemRequestData getMenuItems() {
        return menuItems;
    }

    public Integer getQuantity() {
        return quantity;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setMenuItems(FreeToolsPostMenuItemRequestData menuItems) {
        this.menuItems = menuItems;
    }

    public void setQuantity(Integer quantity) {
        this.quantity = quantity;
    }

    public static final Parcelable.Creator<FreeToolsStorefrontOrderMenuItem> CREATOR = new Parcelable.Creator<FreeToolsStorefrontOrderMenuItem>() {
        public FreeToolsStorefrontOrderMenuItem createFromParcel(Parcel in) {
            return new FreeToolsStorefrontOrderMenuItem(in);
        }
        public FreeToolsStorefrontOrderMenuItem[] newArray(int size) {
            return (new FreeToolsStorefrontOrderMenuItem[size]);
        }
    };

    /**
     * Gson maps this field from the singular key "menuItem", so the field and accessor names can
     * change freely but the annotation value must match the response.
     */
    @Expose
    @SerializedName("menuItem")
    public FreeToolsPostMenuItemRequestData menuItems;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        dest.writeValue(id);
        dest.writeValue(quantity);
        // Written last, after the two tagged Integer values; writeParcelable stores the class name
        // of FreeToolsPostMenuItemRequestData, which must be Parcelable, and the constructor reads
        // it last with that type's class loader.
        dest.writeParcelable(menuItems, i);
    }

    public FreeToolsStorefrontOrderMenuItem (Parcel in) {
        this.id = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.quantity = ((Integer) in.readValue((Integer.class.getClassLoader())));
        this.menuItems = in.readParcelable(FreeToolsPostMenuItemRequestData.class.getClassLoader());
    }

}
