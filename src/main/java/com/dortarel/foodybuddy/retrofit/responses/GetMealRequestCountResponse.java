/*
 * Wraps a server reply made of a success flag, a message and a GetMealRequestCountData payload,
 * decoded by Gson and carried between Android components as a Parcelable. The payload is written
 * as a nested Parcelable, so GetMealRequestCountData must itself implement Parcelable. It is
 * restored through its own class loader.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.GetMealRequestCountData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetMealRequestCountResponse implements Parcelable {
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public GetMealRequestCountData data;

    public GetMealRequestCountData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(GetMealRequestCountData data) {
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
    public void writeToParcel(Parcel dest, int flags) {
        // The boolean travels as a single byte, 1 for true and 0 for false; the constructor reads
        // any nonzero byte as true.
        dest.writeByte(this.success ? (byte) 1 : (byte) 0);
        dest.writeString(this.message);
        // writeParcelable stores the payload's class name before its contents. A null payload is
        // written as a marker and read back as null.
        dest.writeParcelable(this.data, flags);
    }

    public GetMealRequestCountResponse(Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        // The class loader lets Parcel resolve the payload class from the name that
        // writeParcelable stored.
        this.data = in.readParcelable(GetMealRequestCountData.class.getClassLoader());
    }

    public static final Creator<GetMealRequestCountResponse> CREATOR = new Creator<GetMealRequestCountResponse>() {
        @Override
        public GetMealRequestCountResponse createFromParcel(Parcel source) {
            return new GetMealRequestCountResponse(source);
        }

        @Override
        public GetMealRequestCountResponse[] newArray(int size) {
            return new GetMealRequestCountResponse[size];
        }
    };

    public GetMealRequestCountResponse() {
    }
}
