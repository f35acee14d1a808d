/*
 * Wraps a feedback-list reply, with a success flag, a message and a GetUserAppFeedbackListData
 * payload, decoded by Gson and parcelled for passing between Android components. writeToParcel
 * writes a byte, a string and a nested Parcelable. The Parcel constructor reads them back in that
 * same order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserAppFeedbackListResponse implements Parcelable
{
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public GetUserAppFeedbackListData data;

    public GetUserAppFeedbackListResponse() {
    }

    public GetUserAppFeedbackListData getData() {
        return data;
    }

    public void setData(GetUserAppFeedbackListData data) {
        this.data = data;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public static final Creator<GetUserAppFeedbackListResponse> CREATOR = new Creator<GetUserAppFeedbackListResponse>() {
        @Override
        public GetUserAppFeedbackListResponse createFromParcel(Parcel in) {
            return new GetUserAppFeedbackListResponse(in);
        }

        @Override
        public GetUserAppFeedbackListResponse[] newArray(int size) {
            return new GetUserAppFeedbackListResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // success is stored as the byte 1 or 0, and reading treats any nonzero byte as true.
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeString(message);
        // The nested payload carries its class name in the parcel, so it is read back through
        // GetUserAppFeedbackListData's class loader; a null payload returns as null.
        parcel.writeParcelable(data,i);
    }
    public GetUserAppFeedbackListResponse(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        data=in.readParcelable(GetUserAppFeedbackListData.class.getClassLoader());
    }
}
