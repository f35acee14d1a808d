/*
 * Models the full response for a single-buyer call: a success flag, a message, an HTTP status and
 * a FreeToolsBuyerData holding the buyer. Gson fills it from JSON. It is Parcelable, so the whole
 * envelope, down to the nested buyer and address, can be handed to another component.
 * writeToParcel and the Parcel constructor keep the same field order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsBuyerObject implements Parcelable {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * httpStatus is a boxed Integer, so it is null when the key is absent, while the primitive
     * success defaults to false.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    @SerializedName("data")
    @Expose
    public FreeToolsBuyerData data;

    public FreeToolsBuyerObject() {}

    public FreeToolsBuyerData getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(FreeToolsBuyerData data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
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
        // success is stored as one byte, 1 for true and 0 for false.
        parcel.writeByte((byte) (success ? 1 : 0));
        parcel.writeString(message);
        parcel.writeValue(httpStatus);
        parcel.writeParcelable(data, i);
    }

    public static final Creator<FreeToolsBuyerObject> CREATOR = new Creator<FreeToolsBuyerObject>() {
        @Override
        public FreeToolsBuyerObject createFromParcel(Parcel parcel) {
            return new FreeToolsBuyerObject(parcel);
        }

        @Override
        public FreeToolsBuyerObject[] newArray(int i) {
            return new FreeToolsBuyerObject[i];
        }
    };

    public FreeToolsBuyerObject(Parcel parcel) {
        // Any nonzero byte reads back as true, matching the 1 or 0 written above.
        success = parcel.readByte() != 0;
        message = parcel.readString();
        httpStatus = (Integer) parcel.readValue(Integer.class.getClassLoader());
        // data is read last because it was written last.
        data = parcel.readParcelable(FreeToolsBuyerData.class.getClassLoader());
    }
}
