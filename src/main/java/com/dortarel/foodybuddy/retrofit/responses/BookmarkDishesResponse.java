/*
 * Gson reads data and success. The primitive success defaults to false if missing, while data
 * stays null, so a missing page shows up as null data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.BookmarkDishesData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Bookmarked dishes page of a foody. */
public class BookmarkDishesResponse {
    @SerializedName("data")
    @Expose
    public BookmarkDishesData data;

    @SerializedName("success")
    @Expose
    public boolean success;

    public BookmarkDishesData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
