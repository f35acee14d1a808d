/*
 * Gson model for category dish data: request-dish counts as RequestDishesCount entries and popular
 * dishes as PopularDish entries. Both lists start as null, not empty, and stay null when the reply
 * omits their key, so callers must check before iterating.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CategoryDishData {

    @SerializedName("request_dishes_count")
    @Expose
    public List<RequestDishesCount> requestDishesCount = null;
    @SerializedName("popular_dishes")
    @Expose
    public List<PopularDish> popularDishes = null;

    public List<PopularDish> getPopularDishes() {
        return popularDishes;
    }

    public List<RequestDishesCount> getRequestDishesCount() {
        return requestDishesCount;
    }

    public void setPopularDishes(List<PopularDish> popularDishes) {
        this.popularDishes = popularDishes;
    }

    public void setRequestDishesCount(List<RequestDishesCount> requestDishesCount) {
        this.requestDishesCount = requestDishesCount;
    }


}
