/*
 * Top-level envelope of the account summary call: a success flag, a message and a "data" object
 * that holds the account record. Gson fills it from JSON. The Parcel methods write and read the
 * flag as a byte, then the message, then the nested data, and both must keep that order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AccountSummaryNodeResponse implements Parcelable {


    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public AccountSummaryNodeResponseData data;

    public AccountSummaryNodeResponse() {
    }

    public AccountSummaryNodeResponseData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(AccountSummaryNodeResponseData data) {
        this.data = data;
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

        // true is written as byte 1 and false as 0, and reading turns any non-zero byte back into
        // true.
        parcel.writeByte((byte) (this.success ? 1 : 0));
        parcel.writeString(this.message);
        parcel.writeParcelable(this.data, i);
    }

    public static final Parcelable.Creator<AccountSummaryNodeResponse> CREATOR
            = new Parcelable.Creator<AccountSummaryNodeResponse>() {
        public AccountSummaryNodeResponse createFromParcel(Parcel in) {
            return new AccountSummaryNodeResponse(in);
        }

        public AccountSummaryNodeResponse[] newArray(int size) {
            return new AccountSummaryNodeResponse[size];
        }
    };


    public AccountSummaryNodeResponse(Parcel in) {

        this.success = in.readByte() != 0;
        this.message = in.readString();
        // The nested AccountSummaryNodeResponseData reads its account through another
        // readParcelable, so this one call rebuilds the whole tree.
        this.data = in.readParcelable(AccountSummaryNodeResponseData.class.getClassLoader());

    }


}
