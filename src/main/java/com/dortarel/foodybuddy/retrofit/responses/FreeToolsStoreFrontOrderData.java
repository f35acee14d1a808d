/*
 * Wraps the storefront order found under the "storefrontOrder" key of a response, and parcels it
 * by delegating entirely to that order's own Parcelable code.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsStoreFrontOrderData implements Parcelable {

    @SerializedName("storefrontOrder")
    @Expose
    public FreeToolsStoreFrontOrder storefrontOrder;

    public FreeToolsStoreFrontOrderData() {}

    public FreeToolsStoreFrontOrder getStorefrontOrder() {
        return storefrontOrder;
    }

    public void setStorefrontOrder(FreeToolsStoreFrontOrder storefrontOrder) {
        this.storefrontOrder = storefrontOrder;
    }

    public static final Parcelable.Creator<FreeToolsStoreFrontOrderData> CREATOR = new Parcelable.Creator<FreeToolsStoreFrontOrderData>() {
        public FreeToolsStoreFrontOrderData createFromParcel(Parcel in) {
            return new FreeToolsStoreFrontOrderData(in);
        }
        public FreeToolsStoreFrontOrderData[] newArray(int size) {
            return (new FreeToolsStoreFrontOrderData[size]);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // writeParcelable stores the order's class name before its fields and passes the flags on
        // unchanged; a null order is written as a null name and read back as null.
        dest.writeParcelable(storefrontOrder, i);
    }

    public FreeToolsStoreFrontOrderData (Parcel in) {
        // The class loader resolves that stored class name to FreeToolsStoreFrontOrder, whose
        // CREATOR then reads the fields.
        this.storefrontOrder = in.readParcelable(FreeToolsStoreFrontOrder.class.getClassLoader());
    }

}
