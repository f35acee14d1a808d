/*
 * Carries a server reply made of only a success flag and a message. It is filled either from JSON
 * through the Gson field mappings or through the two-argument constructor, and it can be passed
 * between Android components as a Parcel. writeToParcel and the Parcel constructor must stay in
 * step: success is written first with writeValue, then message as a string, and reading back
 * follows the same order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SuccessMessageOnlyResponse implements Parcelable {
    public SuccessMessageOnlyResponse(Parcel in) {
        // readValue restores a null flag as null, which a primitive boolean read could not do; for
        // example, a reply with no success key round-trips as null rather than false.
        success = (Boolean) in.readValue(Boolean.class.getClassLoader());
        message = in.readString();
    }

    public static final Creator<SuccessMessageOnlyResponse> CREATOR = new Creator<SuccessMessageOnlyResponse>() {
        @Override
        public SuccessMessageOnlyResponse createFromParcel(Parcel in) {
            return new SuccessMessageOnlyResponse(in);
        }

        @Override
        public SuccessMessageOnlyResponse[] newArray(int size) {
            return new SuccessMessageOnlyResponse[size];
        }
    };

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    @Expose
    @SerializedName("success")
    public Boolean success;

    @Expose
    @SerializedName("message")
    public String message;

    public SuccessMessageOnlyResponse(Boolean success, String message) {
        this.success = success;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeValue(success);
        dest.writeString(message);
    }
}
