/*
 * Groups three lists of Dish objects that Gson maps from the JSON keys dishes, active_dishes and
 * requests.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SignatureDishesData {

    /**
     * Each list starts as null and stays null when its key is absent from the JSON. Callers must
     * check for null before iterating rather than expect an empty list.
     */
    @SerializedName("dishes")
    @Expose
    public List<Dish> dishes = null;
    @SerializedName("active_dishes")
    @Expose
    public List<Dish> activeDishes = null;
    @SerializedName("requests")
    @Expose
    public List<Dish> requests = null;

    public List<Dish> getActiveDishes() {
        return activeDishes;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public List<Dish> getRequests() {
        return requests;
    }

    public void setActiveDishes(List<Dish> activeDishes) {
        this.activeDishes = activeDishes;
    }

    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

    public void setRequests(List<Dish> requests) {
        this.requests = requests;
    }
}
