/*
 * Gson model pairing a category id with its count, both kept as strings, and passed between
 * Android components as a Parcelable. The count is never converted to a number here.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CategoryCount  implements Parcelable {

    @SerializedName("category_id")
    @Expose
    public String categoryId;
    @SerializedName("count")
    @Expose
    public String count;

    /**
     * Reads categoryId then count, the same order writeToParcel writes them; swapping either side
     * would swap the two values.
     */
    public CategoryCount(Parcel in) {
        categoryId = in.readString();
        count = in.readString();
    }

    public String getCategoryId() {
        return categoryId;
    }

    public String getCount() {
        return count;
    }

    public void setCategoryId(String categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(String count) {
        this.count = count;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(categoryId);
        dest.writeString(count);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable needs this static CREATOR to rebuild single objects and arrays.
     */
    public static final Creator<CategoryCount> CREATOR = new Creator<CategoryCount>() {
        @Override
        public CategoryCount createFromParcel(Parcel in) {
            return new CategoryCount(in);
        }

        @Override
        public CategoryCount[] newArray(int size) {
            return new CategoryCount[size];
        }
    };
}
