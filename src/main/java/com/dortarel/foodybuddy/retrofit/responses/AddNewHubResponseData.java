/*
 * Holds the hub and city ids from the JSON keys hub_id and city_id, and can be passed between
 * Android components through a Parcel. The Parcel constructor reads the two ints back in the same
 * order that writeToParcel writes them. CREATOR ties these two methods together so the platform
 * can rebuild instances.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddNewHubResponseData implements Parcelable {
    @SerializedName("hub_id")
    @Expose
    public int hub_id;

    @SerializedName("city_id")
    @Expose
    public int city_id;

    public AddNewHubResponseData(int hub_id,int city_id)
    {
        this.hub_id=hub_id;
        this.city_id=city_id;

    }

    public int getCity_id() {
        return city_id;
    }

    public int getHub_id() {
        return hub_id;
    }


    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public void setHub_id(int hub_id) {
        this.hub_id = hub_id;
    }

    @Override
    public int describeContents() {
        // Returns 0 because only two ints are written and no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order is hub_id then city_id, and the Parcel constructor must read in that same
        // order or the two ids come back swapped.
        dest.writeInt(this.hub_id);
        dest.writeInt(this.city_id);


    }

    public AddNewHubResponseData(Parcel in) {

        this.hub_id=in.readInt();
        this.city_id=in.readInt();
    }

    /**
     * The platform looks up this static field by name to rebuild instances and arrays of them from
     * a Parcel.
     */
    public static final Creator<AddNewHubResponseData> CREATOR = new Creator<AddNewHubResponseData>() {
        @Override
        public AddNewHubResponseData createFromParcel(Parcel source) {
            return new AddNewHubResponseData(source);
        }

        @Override
        public AddNewHubResponseData[] newArray(int size) {
            return new AddNewHubResponseData[size];
        }
    };
}
