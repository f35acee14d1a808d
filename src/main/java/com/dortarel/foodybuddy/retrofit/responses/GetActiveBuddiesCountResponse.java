/*
 * Response envelope carrying a success flag, a message and a NoDishesData payload under the "data"
 * key. Gson fills it after the no-argument constructor, code can build one directly with the
 * three-argument constructor, and the Parcel constructor rebuilds it by reading the flag, message
 * and payload in the order writeToParcel wrote them.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.NoDishesData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetActiveBuddiesCountResponse implements Parcelable {

    /**
     * A primitive boolean, so an absent key leaves it false rather than null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public NoDishesData data;

    public GetActiveBuddiesCountResponse () {}

    public NoDishesData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(NoDishesData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public static final Parcelable.Creator<GetActiveBuddiesCountResponse> CREATOR = new Parcelable.Creator<GetActiveBuddiesCountResponse>() {
        public GetActiveBuddiesCountResponse createFromParcel(Parcel in) {
            return new GetActiveBuddiesCountResponse(in);
        }
        public GetActiveBuddiesCountResponse[] newArray(int size) {
            return (new GetActiveBuddiesCountResponse[size]);
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int i) {
        // The flag is stored as one byte, true as 1 and false as 0; the Parcel constructor maps
        // any nonzero byte back to true.
        dest.writeByte((byte) (this.success ? 1 : 0));
        dest.writeString(message);
        // writeParcelable requires NoDishesData to be Parcelable and writes its class name first,
        // which the constructor resolves with NoDishesData's class loader.
        dest.writeParcelable(data, i);
    }

    public GetActiveBuddiesCountResponse (boolean success, String message, NoDishesData data) {
        this.success = success;
        this.message = message;
        this.data = data;
    }

    public GetActiveBuddiesCountResponse (Parcel in) {
        this.success = in.readByte() != 0;
        this.message = in.readString();
        this.data = in.readParcelable(NoDishesData.class.getClassLoader());
    }
}
