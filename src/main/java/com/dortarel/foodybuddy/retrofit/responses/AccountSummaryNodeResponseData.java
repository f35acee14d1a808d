/*
 * Wraps the "account" JSON object of the account summary response and parcels it as a single
 * nested Parcelable, with no fields of its own.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSummaryNodeResponseData implements Parcelable {

    @SerializedName("account")
    @Expose
    public AccountSummaryNodeData account;

    public AccountSummaryNodeResponseData() {
    }

    public AccountSummaryNodeData getAccount() {
        return account;
    }

    public void setAccount(AccountSummaryNodeData account) {
        this.account = account;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // Passes on the flags, so the nested account writes itself with the same flags this object
        // received.
        parcel.writeParcelable(account, i);
    }

    public static final Parcelable.Creator<AccountSummaryNodeResponseData> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeResponseData>() {
        public AccountSummaryNodeResponseData createFromParcel(Parcel in) {
            return new AccountSummaryNodeResponseData(in);
        }

        public AccountSummaryNodeResponseData[] newArray(int size) {
            return new AccountSummaryNodeResponseData[size];
        }
    };


    public AccountSummaryNodeResponseData(Parcel in) {

        // A null account written by writeToParcel is read back as null.
        account = in.readParcelable(AccountSummaryNodeData.class.getClassLoader());

    }

}
