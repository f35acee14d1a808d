/*
 * Wraps a server reply whose payload is a GetUserFeedbackData rating flag, alongside the success
 * flag and message. Gson decodes it, and it is parcelled between Android components. Both
 * writeToParcel and the Parcel constructor use the order byte, string, nested Parcelable.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserAppFeedbackResponse implements Parcelable
{
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public GetUserFeedbackData data;

    public GetUserAppFeedbackResponse() {
    }

    public GetUserFeedbackData getData() {
        return data;
    }

    public void setData(GetUserFeedbackData data) {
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

    public static final Creator<GetUserAppFeedbackResponse> CREATOR = new Creator<GetUserAppFeedbackResponse>() {
        @Override
        public GetUserAppFeedbackResponse createFromParcel(Parcel in) {
            return new GetUserAppFeedbackResponse(in);
        }

        @Override
        public GetUserAppFeedbackResponse[] newArray(int size) {
            return new GetUserAppFeedbackResponse[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // success is written as the byte 1 or 0; the constructor below turns any nonzero byte back
        // into true.
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeString(message);
        parcel.writeParcelable(data,i);
    }
    public GetUserAppFeedbackResponse(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        // The nested payload is found through GetUserFeedbackData's class loader and rebuilt by
        // its CREATOR; a null payload stays null.
        data=in.readParcelable(GetUserFeedbackData.class.getClassLoader());
    }


}
