/*
 * Names one hub by id and display name, read from JSON and parcelable as two strings in a fixed
 * order. The operational-hubs type uses it as the element type of both of its lists, so changing
 * how it parcels changes how those lists travel too.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenOperationalApartments implements Parcelable {

    @SerializedName("hub_id")
    @Expose
    public String hubId;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public PrivateKitchenOperationalApartments() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The hub id goes first and the name second. The Parcel constructor must read them in that
        // same order.
        dest.writeString(this.hubId);
        dest.writeString(this.hubName);
    }

    public PrivateKitchenOperationalApartments(Parcel in) {
        this.hubId = in.readString();
        this.hubName = in.readString();
    }

    public static final Parcelable.Creator<PrivateKitchenOperationalApartments> CREATOR = new Parcelable.Creator<PrivateKitchenOperationalApartments>() {
        @Override
        public PrivateKitchenOperationalApartments createFromParcel(Parcel source) {
            return new PrivateKitchenOperationalApartments(source);
        }

        @Override
        public PrivateKitchenOperationalApartments[] newArray(int size) {
            return new PrivateKitchenOperationalApartments[size];
        }
    };
}
