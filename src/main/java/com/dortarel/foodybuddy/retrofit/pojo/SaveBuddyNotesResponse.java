/*
 * Holds the server's reply to saving buddy notes, a success flag and a message; Gson fills it from
 * JSON, and Parcelable carries it between Android components through CREATOR, the Parcel
 * constructor and writeToParcel.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SaveBuddyNotesResponse implements Parcelable {
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * success is a primitive boolean, so a reply without this key reads as false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public static final Creator<SaveBuddyNotesResponse> CREATOR = new Creator<SaveBuddyNotesResponse>() {
        @Override
        public SaveBuddyNotesResponse createFromParcel(Parcel in) {
            return new SaveBuddyNotesResponse(in);
        }

        @Override
        public SaveBuddyNotesResponse[] newArray(int size) {
            return new SaveBuddyNotesResponse[size];
        }
    };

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

    /**
     * Reads the flag as one byte, any nonzero value meaning true, then the message, the same order
     * writeToParcel uses.
     */
    public SaveBuddyNotesResponse(Parcel in) {
        success = in.readByte() != 0x00;
        message = in.readString();
    }

    public SaveBuddyNotesResponse() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte((byte) (success ? 0x01 : 0x00));
        dest.writeString(message);
    }
}
