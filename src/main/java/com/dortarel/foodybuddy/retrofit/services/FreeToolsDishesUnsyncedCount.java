/*
 * Holds the count Gson reads from the JSON key usynced_dish_count. Because it is a boxed Integer,
 * it stays null rather than 0 when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsDishesUnsyncedCount {

    @SerializedName("usynced_dish_count")
    @Expose
    public Integer usynced_dish_count;

    public Integer getUsynced_dish_count() {
        return usynced_dish_count;
    }

    public void setUsynced_dish_count(Integer usynced_dish_count) {
        this.usynced_dish_count = usynced_dish_count;
    }

}
