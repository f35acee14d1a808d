/*
 * Carries the single "name" value of the user nested in an account summary order. Gson fills it
 * from JSON, and the Parcel methods move it as one string.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSummaryNodeOrderUser implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public AccountSummaryNodeOrderUser() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // A null name is written and read back as null, since writeString and readString both
        // accept it.
        parcel.writeString(name);
    }

    public static final Parcelable.Creator<AccountSummaryNodeOrderUser> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeOrderUser>() {
        public AccountSummaryNodeOrderUser createFromParcel(Parcel in) {
            return new AccountSummaryNodeOrderUser(in);
        }

        public AccountSummaryNodeOrderUser[] newArray(int size) {
            return new AccountSummaryNodeOrderUser[size];
        }
    };


    public AccountSummaryNodeOrderUser(Parcel in) {

        // Reads back the one string written by writeToParcel. When the order's "user" key was
        // missing, the order parcels a null marker and this constructor is never reached.
        name = in.readString();

    }

}
