/*
 * Carries one page of dishes and the page size as Gson reads them, and moves them between Android
 * components as a Parcelable. The parcel constructor must read the fields in the same order that
 * writeToParcel writes them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import java.util.List;

public class DishListData implements Parcelable {

    @SerializedName("dishes")
    @Expose
    public List<Dish> dishes;
    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;

    public List<Dish> getDishes() {
        return dishes;
    }

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public DishListData() {
    }

    protected DishListData(Parcel in) {
        // Needs Dish.CREATOR to rebuild each element that writeTypedList wrote.
        dishes = in.createTypedArrayList(Dish.CREATOR);
        // readValue with the Integer class loader lets a null countPerPage survive the round trip,
        // matching writeValue below.
        countPerPage = (Integer) in.readValue(Integer.class.getClassLoader());
    }

    public static final Creator<DishListData> CREATOR = new Creator<DishListData>() {
        @Override
        public DishListData createFromParcel(Parcel in) {
            return new DishListData(in);
        }

        @Override
        public DishListData[] newArray(int size) {
            return new DishListData[size];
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
