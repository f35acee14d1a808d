/*
 * Gson model that pairs one date with the dishes ordered on it that wait for a rating; being
 * Serializable, it needs every RatingDish to be Serializable when written.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/** Dish orders of one date waiting for a rating. */
public class DishRating implements Serializable {

    @SerializedName("date")
    @Expose
    public String date;
    @SerializedName("orders")
    @Expose
    public List<RatingDish> dishOrders;

    public String getDate() {
        return date;
    }

    public List<RatingDish> getDishOrders() {
        return dishOrders;
    }
}
