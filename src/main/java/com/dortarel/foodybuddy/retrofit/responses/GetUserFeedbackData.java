/*
 * Holds one flag read from the JSON key is_rated and parcels it as a single byte. Gson matches the
 * key through @SerializedName, so the Java field name isRated need not match the JSON name.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetUserFeedbackData implements Parcelable {


    @SerializedName("is_rated")
    @Expose
    public boolean isRated;


    public GetUserFeedbackData() {
    }

    public void setRated(boolean rated) {
        isRated = rated;
    }

    public boolean isRated() {
        return isRated;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // True is written as 1 and false as 0; the constructor reads any nonzero byte back as
        // true.
        parcel.writeByte((byte) (isRated ? 1 : 0));
    }
    public GetUserFeedbackData(Parcel in) {
        isRated = in.readByte() != 0;
    }

    public static final Creator<GetUserFeedbackData> CREATOR = new Creator<GetUserFeedbackData>() {
        @Override
        public GetUserFeedbackData createFromParcel(Parcel in) {
            return new GetUserFeedbackData(in);
        }

        @Override
        public GetUserFeedbackData[] newArray(int size) {
            return new GetUserFeedbackData[size];
        }
    };


}
