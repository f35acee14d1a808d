/*
 * Holds a single ActiveDishes object that Gson reads from the active_dishes key. The field is null
 * when that key is missing, and the getter returns it as is.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyProfileDishesData {

    @SerializedName("active_dishes")
    @Expose
    public ActiveDishes  activeDishes;

    /**
     * 
     * @return
     *     The activeDishes
     */
    public ActiveDishes  getActiveDishes() {
        return activeDishes;
    }

    /**
     * 
     * @param activeDishes
     *     The active_dishes
     */
    public void setActiveDishes(ActiveDishes  activeDishes) {
        this.activeDishes = activeDishes;
    }

}
