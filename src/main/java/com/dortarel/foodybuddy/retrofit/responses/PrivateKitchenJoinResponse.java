/*
 * Carries the outcome of a join request as a success flag plus a message, read from JSON by Gson
 * and passable through a Parcel. The flag is written as one byte and the message as a string, and
 * they are read back in the same order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenJoinResponse implements Parcelable {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public PrivateKitchenJoinResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Encodes the flag as a single byte: 1 for true, 0 for false.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
    }

    public PrivateKitchenJoinResponse(Parcel in) {
        // Any nonzero byte reads back as true. This must come before the string read to match the
        // write order.
        this.success = in.readByte() != 0;
        this.message = in.readString();
    }

    public static final Parcelable.Creator<PrivateKitchenJoinResponse> CREATOR = new Parcelable.Creator<PrivateKitchenJoinResponse>() {
        @Override
        public PrivateKitchenJoinResponse createFromParcel(Parcel source) {
            return new PrivateKitchenJoinResponse(source);
        }

        @Override
        public PrivateKitchenJoinResponse[] newArray(int size) {
            return new PrivateKitchenJoinResponse[size];
        }
    };
}
