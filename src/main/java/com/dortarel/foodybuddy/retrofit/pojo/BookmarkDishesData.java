/*
 * Gson fills both from the response; dishes stays null if the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One page of bookmarked dishes and the page size the server used. */
public class BookmarkDishesData {

    @SerializedName("dishes")
    @Expose
    public List<Dish> dishes;
    /**
     * A primitive int, so a missing key reads as 0, not null.
     */
    @SerializedName("count_per_page")
    @Expose
    public int countPerPage;

    public List<Dish> getDishes() {
        return dishes;
    }

    public int getCountPerPage() {
        return countPerPage;
    }
}
