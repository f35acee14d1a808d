/*
 * Request body for posting several orders at once, holding a list of FreeToolsPostBulkOrdersData.
 * It is Parcelable, so the whole batch can be passed between components. The list is written and
 * read as a typed list, and each element's own parceling handles its fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class FreeToolsPostBulkOrdersRequestObject implements Parcelable {

    public ArrayList<FreeToolsPostBulkOrdersData> orders = null;

    /**
     * An explicit no-arg constructor is required once the Parcel constructor exists; orders stays
     * null until setOrders is called.
     */
    public FreeToolsPostBulkOrdersRequestObject () {
        //NO ACTION
    }

    public ArrayList<FreeToolsPostBulkOrdersData> getOrders() {
        return orders;
    }

    public void setOrders(ArrayList<FreeToolsPostBulkOrdersData> orders) {
        this.orders = orders;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null orders list round-trips as null, and an empty list comes back empty.
        dest.writeTypedList(this.orders);
    }

    public FreeToolsPostBulkOrdersRequestObject(Parcel in) {
        this.orders = in.createTypedArrayList(FreeToolsPostBulkOrdersData.CREATOR);
    }

    public static final Parcelable.Creator<FreeToolsPostBulkOrdersRequestObject> CREATOR = new Parcelable.Creator<FreeToolsPostBulkOrdersRequestObject>() {
        @Override
        public FreeToolsPostBulkOrdersRequestObject createFromParcel(Parcel source) {
            return new FreeToolsPostBulkOrdersRequestObject(source);
        }

        @Override
        public FreeToolsPostBulkOrdersRequestObject[] newArray(int size) {
            return new FreeToolsPostBulkOrdersRequestObject[size];
        }
    };
}
