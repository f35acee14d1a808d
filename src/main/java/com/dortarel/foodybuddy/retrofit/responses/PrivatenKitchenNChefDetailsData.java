/*
 * Wraps a response code together with the kitchen-and-chef details object found under the
 * "private_kitchen" key. It parcels the code first and then the nested object, and reads them back
 * in that order. The nested object may be null and stays null after unparceling.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivatenKitchenNChefDetailsData implements Parcelable {

    @SerializedName("private_kitchen")
    @Expose
    public PrivatenKitchenNChefDetails pkNChefDetails;

    @SerializedName("code")
    @Expose
    public String code;

    public String getCode() {
        return code;
    }

    public PrivatenKitchenNChefDetails getPkNChefDetails() {
        return pkNChefDetails;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public void setPkNChefDetails(PrivatenKitchenNChefDetails pkNChefDetails) {
        this.pkNChefDetails = pkNChefDetails;
    }

    public PrivatenKitchenNChefDetailsData() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.code);
        // The nested details are written with their class name, so the reading side can rebuild
        // the exact type. A null value is written as a null marker.
        dest.writeParcelable(this.pkNChefDetails, flags);
    }

    public PrivatenKitchenNChefDetailsData(Parcel in) {
        this.code = in.readString();
        // The details class's own loader resolves the written class name. This read must follow
        // the code string to match the write order.
        this.pkNChefDetails = in.readParcelable(PrivatenKitchenNChefDetails.class.getClassLoader());
    }

    public static final Parcelable.Creator<PrivatenKitchenNChefDetailsData> CREATOR = new Parcelable.Creator<PrivatenKitchenNChefDetailsData>() {
        @Override
        public PrivatenKitchenNChefDetailsData createFromParcel(Parcel source) {
            return new PrivatenKitchenNChefDetailsData(source);
        }

        @Override
        public PrivatenKitchenNChefDetailsData[] newArray(int size) {
            return new PrivatenKitchenNChefDetailsData[size];
        }
    };
}
