/*
 * Gson model for a buyer's list of private kitchens with its total count, title and description,
 * also passed between Android components as a Parcelable. The Parcel constructor and writeToParcel
 * must keep the same field order: kitchens, count, title, description.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class BuyerPrivateKitchenData implements Parcelable {

    /**
     * Starts as null, not an empty list, until Gson or the Parcel constructor fills it; callers
     * iterating it must allow for null.
     */
    @SerializedName("kitchens")
    @Expose
    public List<PrivateKitchen> kitchens = null;
    /**
     * The count arrives and is kept as a string; nothing here converts it to a number.
     */
    @SerializedName("total_count")
    @Expose
    public String totalCount;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;

    /**
     * Reads in the same order writeToParcel writes; kitchens are rebuilt through
     * PrivateKitchen.CREATOR.
     */
    public BuyerPrivateKitchenData(Parcel in) {
        kitchens = in.createTypedArrayList(PrivateKitchen.CREATOR);
        totalCount = in.readString();
        title = in.readString();
        description = in.readString();
    }

    public String getDescription() {
        return description;
    }

    public List<PrivateKitchen> getKitchens() {
        return kitchens;
    }

    public String getTitle() {
        return title;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setKitchens(List<PrivateKitchen> kitchens) {
        this.kitchens = kitchens;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(kitchens);
        dest.writeString(totalCount);
        dest.writeString(title);
        dest.writeString(description);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays.
     */
    public static final Creator<BuyerPrivateKitchenData> CREATOR = new Creator<BuyerPrivateKitchenData>() {
        @Override
        public BuyerPrivateKitchenData createFromParcel(Parcel in) {
            return new BuyerPrivateKitchenData(in);
        }

        @Override
        public BuyerPrivateKitchenData[] newArray(int size) {
            return new BuyerPrivateKitchenData[size];
        }
    };
}
