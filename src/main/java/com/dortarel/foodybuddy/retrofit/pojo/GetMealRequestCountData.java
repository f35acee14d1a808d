/*
 * Holds a meal request count and the user profiles attached to it, read from the JSON keys
 * meal_request_count and user_profiles. It can also pass between Android components as a Parcel.
 * The count is kept as a string, just as received. writeToParcel and the Parcel constructor handle
 * the string first and the profile list second; these must stay in step, because Parcel data is
 * read by position.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class GetMealRequestCountData implements Parcelable{


    @Expose
    @SerializedName("meal_request_count")
    public String meal_request_count;

    @Expose
    @SerializedName("user_profiles")
    public ArrayList<GetAllPKFoodiesData> getAllPKFoodiesDataArrayList;


    /**
     * No args constructor for use in serialization
     *
     */
    public GetMealRequestCountData() {
    }


    /**
     *
     * @return
     * The meal_request_count
     */
    public String getMeal_request_count() {
        return meal_request_count;
    }

    /**
     *
     * @param meal_request_count
     * The meal_request_count
     */
    public void setMeal_request_count(String meal_request_count) {
        this.meal_request_count = meal_request_count;
    }

    public ArrayList<GetAllPKFoodiesData> getGetAllPKFoodiesDataArrayList() {
        return getAllPKFoodiesDataArrayList;
    }

    public void setGetAllPKFoodiesDataArrayList(ArrayList<GetAllPKFoodiesData> getAllPKFoodiesDataArrayList) {
        this.getAllPKFoodiesDataArrayList = getAllPKFoodiesDataArrayList;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        dest.writeString(meal_request_count);
        // writeTypedList writes a length followed by each profile through its own writeToParcel; a
        // null list is written as length -1.
        dest.writeTypedList(getAllPKFoodiesDataArrayList);
    }
    public static final Creator<GetMealRequestCountData> CREATOR = new Creator<GetMealRequestCountData>() {
        @Override
        public GetMealRequestCountData createFromParcel(Parcel in) {
            return new GetMealRequestCountData(in);
        }

        @Override
        public GetMealRequestCountData[] newArray(int size) {
            return new GetMealRequestCountData[size];
        }
    };

    public GetMealRequestCountData(Parcel in) {
        this.meal_request_count = in.readString();
        // createTypedArrayList rebuilds each profile through its CREATOR and returns null when -1
        // was written, so a null list stays null across the round trip.
        this.getAllPKFoodiesDataArrayList = in.createTypedArrayList(GetAllPKFoodiesData.CREATOR);
    }
}
