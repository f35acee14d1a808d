/*
 * Top level of the other-days dish list reply: per-date groups plus a page size, read by Gson from
 * dishes and count_per_page. In the parcel, dishes comes before countPerPage, and the constructor
 * and writeToParcel must keep that order.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Each entry of dishes is a date group, and each group holds its own Dish list.
 */
public class OtherDishListData implements Parcelable {

    @SerializedName("dishes")
    @Expose
    public List<OtherDishData> dishes;
    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;

    public OtherDishListData() {
    }

    protected OtherDishListData(Parcel in) {
        // Nested groups are rebuilt with OtherDishData.CREATOR, which in turn rebuilds each Dish.
        dishes = in.createTypedArrayList(OtherDishData.CREATOR);
        // writeValue and readValue carry a type tag, so a null countPerPage survives the round
        // trip; readInt could not do that.
        countPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public List<OtherDishData> getDishes() {
        return dishes;
    }

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public static final Creator<OtherDishListData> CREATOR = new Creator<OtherDishListData>() {
        @Override
        public OtherDishListData createFromParcel(Parcel in) {
            return new OtherDishListData(in);
        }

        @Override
        public OtherDishListData[] newArray(int size) {
            return new OtherDishListData[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(dishes);
        dest.writeValue(countPerPage);
    }
}
