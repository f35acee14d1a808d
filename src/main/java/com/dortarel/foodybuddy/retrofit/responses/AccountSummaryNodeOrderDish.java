/*
 * Carries the single "name" value of a dish nested in an account summary order. Gson reads it from
 * JSON, and the Parcel methods write and read it as one string.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSummaryNodeOrderDish implements Parcelable {

    @SerializedName("name")
    @Expose
    public String name;

    public AccountSummaryNodeOrderDish() {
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

        // This string is the only value in the Parcel. A new field must be added at the same
        // position here and in the Parcel constructor.
        parcel.writeString(name);
    }

    public static final Parcelable.Creator<AccountSummaryNodeOrderDish> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeOrderDish>() {
        public AccountSummaryNodeOrderDish createFromParcel(Parcel in) {
            return new AccountSummaryNodeOrderDish(in);
        }

        public AccountSummaryNodeOrderDish[] newArray(int size) {
            return new AccountSummaryNodeOrderDish[size];
        }
    };


    public AccountSummaryNodeOrderDish(Parcel in) {

        name = in.readString();

    }

}
