/*
 * Wraps a preferences reply with its success flag, its message and a FoodyPreferencesData payload.
 * It writes these to a Parcel and reads them back in that same order.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodyPreferencesMetadata implements Parcelable {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public FoodyPreferencesData data;

    public FoodyPreferencesMetadata() {}

    public FoodyPreferencesData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(FoodyPreferencesData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public int describeContents() {
        return 0;
    }

    /** save object in parcel */
    public void writeToParcel(Parcel out_parcel, int flags) {
        // The flag goes in as one byte, 1 for true and 0 for false. The reader treats any non-zero
        // byte as true.
        out_parcel.writeByte((byte) (success ? 1 : 0));
        out_parcel.writeString(message);
        // Writes the nested data's class name and fields. A null data is written as a null marker,
        // and the reader gets null back.
        out_parcel.writeParcelable(data, flags);
    }

    public static final Parcelable.Creator<FoodyPreferencesMetadata> CREATOR
            = new Parcelable.Creator<FoodyPreferencesMetadata>() {
        public FoodyPreferencesMetadata createFromParcel(Parcel in) {
            return new FoodyPreferencesMetadata(in);
        }

        public FoodyPreferencesMetadata[] newArray(int size) {
            return new FoodyPreferencesMetadata[size];
        }
    };

    public FoodyPreferencesMetadata(Parcel in) {
        success = in.readByte() != 0;
        message = in.readString();
        // The class loader of FoodyPreferencesData lets the Parcel find that class by the name
        // writeParcelable stored.
        data = in.readParcelable(FoodyPreferencesData.class.getClassLoader());
    }
}
