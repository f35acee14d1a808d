/*
 * Wraps a single order payload in a field named order and makes the wrapper Parcelable by
 * delegating to the order's own Parcelable code. writeToParcel stores the order with
 * writeParcelable, which also records its class name. The Parcel constructor then restores it with
 * the order class's loader.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

public class FreeToolsPostOrderRequestObject implements Parcelable{

    public FreeToolsPostOrderData order;


    /**
     * No args constructor for use in serialization
     *
     */
    public FreeToolsPostOrderRequestObject() {
    }


    /**
     *
     * @return
     * The order
     */
    public FreeToolsPostOrderData getOrder() {
        return order;
    }

    /**
     *
     * @param order
     * The order
     */
    public void setOrder(FreeToolsPostOrderData order) {
        this.order = order;
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null order is written as a null marker, and the Parcel constructor reads it back as
        // null.
        dest.writeParcelable(order,flags);
    }

    public static final Creator<FreeToolsPostOrderRequestObject> CREATOR = new Creator<FreeToolsPostOrderRequestObject>() {
        @Override
        public FreeToolsPostOrderRequestObject createFromParcel(Parcel in) {
            return new FreeToolsPostOrderRequestObject(in);
        }

        @Override
        public FreeToolsPostOrderRequestObject[] newArray(int size) {
            return new FreeToolsPostOrderRequestObject[size];
        }
    };

    public FreeToolsPostOrderRequestObject(Parcel in) {
        // The class loader lets the Parcel find the order type's CREATOR while unmarshalling.
        this.order = in.readParcelable(FreeToolsPostOrderData.class.getClassLoader());
    }
}
