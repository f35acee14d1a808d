/*
 * Holds the GetFoodiesByPrefsData entries found under the JSON key meal_list and parcels them as a
 * typed list. Each element is written by its own writeToParcel and rebuilt with
 * GetFoodiesByPrefsData.CREATOR. A null list comes back as null, and an empty list comes back
 * empty.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class MealTypeListData implements Parcelable
{

    @SerializedName("meal_list")
    @Expose
    public ArrayList<GetFoodiesByPrefsData> getFoodiesByPrefsDataArrayList;



    public ArrayList<GetFoodiesByPrefsData> getGetFoodiesByPrefsDataArrayList() {
        return getFoodiesByPrefsDataArrayList;
    }

    public void setGetFoodiesByPrefsDataArrayList(ArrayList<GetFoodiesByPrefsData> getFoodiesByPrefsDataArrayList) {
        this.getFoodiesByPrefsDataArrayList = getFoodiesByPrefsDataArrayList;
    }


    public static final Creator<MealTypeListData> CREATOR = new Creator<MealTypeListData>() {
        @Override
        public MealTypeListData createFromParcel(Parcel in) {
            return new MealTypeListData(in);
        }

        @Override
        public MealTypeListData[] newArray(int size) {
            return new MealTypeListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(getFoodiesByPrefsDataArrayList);
    }


    public MealTypeListData(Parcel in) {
        // Must use the element type's CREATOR, because writeTypedList stores no class names.
        getFoodiesByPrefsDataArrayList=in.createTypedArrayList(GetFoodiesByPrefsData.CREATOR);
    }

    /**
     * Used by Gson, which leaves the list null when meal_list is absent.
     */
    public MealTypeListData() {
    }
}
