/*
 * Wraps a single address id, which Gson maps to the JSON key address_id, and carries it between
 * Android components as a Parcelable whose parcel holds just that one string.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ShppingAddressID  implements Parcelable {
    @SerializedName("address_id")
    @Expose
    public String address_id;

    /**
     * The empty constructor lets the id be set afterwards with setAddress_id; the field stays null
     * until then.
     */
    public ShppingAddressID() {}

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }


    /**
     * Reads back the one string that writeToParcel wrote; CREATOR calls this when Android
     * unparcels an instance.
     */
    public ShppingAddressID(Parcel in) {
        address_id = in.readString();
    }
    public static final Creator<ShppingAddressID> CREATOR = new Creator<ShppingAddressID>() {
        @Override
        public ShppingAddressID createFromParcel(Parcel in) {
            return new ShppingAddressID(in);
        }

        @Override
        public ShppingAddressID[] newArray(int size) {
            return new ShppingAddressID[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(address_id);
    }
}
