/*
 * Wraps the "orders" JSON array as a list of AccountSummaryNodeOrder and parcels it as a typed
 * list, so the whole list crosses a Parcel in one write and one read.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AccountSummaryNodeOrderData implements Parcelable {

    @SerializedName("orders")
    @Expose
    public ArrayList<AccountSummaryNodeOrder> accountSummaryNodeOrderArrayList = null;

    public AccountSummaryNodeOrderData() {
    }

    public ArrayList<AccountSummaryNodeOrder> getAccountSummaryNodeOrderArrayList() {
        return accountSummaryNodeOrderArrayList;
    }

    public void setAccountSummaryNodeOrderArrayList(ArrayList<AccountSummaryNodeOrder> accountSummaryNodeOrderArrayList) {
        this.accountSummaryNodeOrderArrayList = accountSummaryNodeOrderArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // An empty list writes count 0 and comes back empty; a null list writes -1 and comes back
        // null.
        parcel.writeTypedList(accountSummaryNodeOrderArrayList);

    }

    public static final Parcelable.Creator<AccountSummaryNodeOrderData> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeOrderData>() {
        public AccountSummaryNodeOrderData createFromParcel(Parcel in) {
            return new AccountSummaryNodeOrderData(in);
        }

        public AccountSummaryNodeOrderData[] newArray(int size) {
            return new AccountSummaryNodeOrderData[size];
        }
    };


    public AccountSummaryNodeOrderData(Parcel in) {

        // AccountSummaryNodeOrder.CREATOR builds each element, reading that order's fields in its
        // own write order.
        accountSummaryNodeOrderArrayList = in.createTypedArrayList(AccountSummaryNodeOrder.CREATOR);

    }


}
