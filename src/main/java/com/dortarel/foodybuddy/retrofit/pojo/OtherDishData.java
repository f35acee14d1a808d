/*
 * Gson fills date and dishes from the JSON keys of the same names, and Parcelable lets an instance
 * pass between Android components. The parcel constructor and writeToParcel must handle the same
 * fields in the same order: date first, then the dish list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One delivery date of the other-days dish list with its dishes. */
public class OtherDishData implements Parcelable {

    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("dishes")
    @Expose
    public List<Dish> dishes;

    public OtherDishData() {
    }

    protected OtherDishData(Parcel in) {
        date = in.readString();
        // Rebuilds the list with Dish.CREATOR, the pair of writeTypedList; a null list written out
        // comes back as null.
        dishes = in.createTypedArrayList(Dish.CREATOR);
    }

    public String getDate() {
        return date;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public static final Creator<OtherDishData> CREATOR = new Creator<OtherDishData>() {
        @Override
        public OtherDishData createFromParcel(Parcel in) {
            return new OtherDishData(in);
        }

        @Override
        public OtherDishData[] newArray(int size) {
            return new OtherDishData[size];
        }
    };

    @Override
    public int describeContents() {
        // Returns 0 because the contents carry no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(date);
        dest.writeTypedList(dishes);
    }
}
