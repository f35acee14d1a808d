/*
 * Gson target for a success flag, a message and an OtherDishListData body under data, and
 * parcelable so the whole reply can go into a Bundle or Intent. The parcel holds success, message
 * and the nested object in that order. The Parcel constructor reads them back in the same order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.pojo.OtherDishListData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OtherDishResponse implements Parcelable {


    public final static Creator<OtherDishResponse> CREATOR = new Creator<OtherDishResponse>() {


        public OtherDishResponse createFromParcel(Parcel in) {
            return new OtherDishResponse(in);
        }

        public OtherDishResponse[] newArray(int size) {
            return (new OtherDishResponse[size]);
        }

    }
            ;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public OtherDishListData otherDishListData;

    public OtherDishResponse() {
    }

    public String getMessage() {
        return message;
    }

    public OtherDishListData getOtherDishListData() {
        return otherDishListData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOtherDishListData(OtherDishListData otherDishListData) {
        this.otherDishListData = otherDishListData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // writeValue is used instead of a primitive write so that a null Boolean survives the
        // trip; readValue on the other side returns it as null.
        parcel.writeValue(success);
        parcel.writeString(message);
        // writeParcelable records the nested object's class before its contents, which is why
        // reading needs OtherDishListData's class loader; the flags pass through unchanged.
        parcel.writeParcelable(otherDishListData,i);


    }


    public OtherDishResponse(Parcel in) {
        this.success = ((Boolean) in.readValue((Boolean.class.getClassLoader())));
        this.message = in.readString();
        this.otherDishListData = in.readParcelable(OtherDishListData.class.getClassLoader());

    }


}
