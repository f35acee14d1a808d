/*
 * Top-level envelope of the account summary orders call: a success flag, a message and the "data"
 * object holding the orders list. Gson builds it from the JSON body. The Parcel methods pass it on
 * as a byte for the flag, a string and a nested Parcelable, in that order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSummaryNodeOrdersResponse implements Parcelable {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public AccountSummaryNodeOrderData accountSummaryNodeOrderData;

    public AccountSummaryNodeOrdersResponse() {
    }

    public AccountSummaryNodeOrderData getAccountSummaryNodeOrderData() {
        return accountSummaryNodeOrderData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setAccountSummaryNodeOrderData(AccountSummaryNodeOrderData accountSummaryNodeOrderData) {
        this.accountSummaryNodeOrderData = accountSummaryNodeOrderData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {

        // The flag is written as byte 1 for true and 0 for false. The constructor treats any
        // non-zero byte as true.
        parcel.writeByte((byte) (this.success ? 1 : 0));
        parcel.writeString(this.message);
        parcel.writeParcelable(this.accountSummaryNodeOrderData, i);
    }

    public static final Parcelable.Creator<AccountSummaryNodeOrdersResponse> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeOrdersResponse>() {
        public AccountSummaryNodeOrdersResponse createFromParcel(Parcel in) {
            return new AccountSummaryNodeOrdersResponse(in);
        }

        public AccountSummaryNodeOrdersResponse[] newArray(int size) {
            return new AccountSummaryNodeOrdersResponse[size];
        }
    };


    public AccountSummaryNodeOrdersResponse(Parcel in) {

        this.success = in.readByte() != 0;
        this.message = in.readString();
        // Resolves the nested data through the class name stored by writeParcelable, and null data
        // written earlier comes back as null.
        this.accountSummaryNodeOrderData = in.readParcelable(AccountSummaryNodeOrderData.class.getClassLoader());

    }

}
