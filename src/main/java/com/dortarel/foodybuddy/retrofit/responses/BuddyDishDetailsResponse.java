/*
 * Wraps the dish details object under data together with a success flag. Success is primitive and
 * reads as false when absent; data reads as null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyDishDetailsData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Dish details with its localities, hubs and images (dishes/new-dish-details). */
public class BuddyDishDetailsResponse {
    @SerializedName("data")
    @Expose
    public BuddyDishDetailsData data;

    @SerializedName("success")
    @Expose
    public boolean success;

    public BuddyDishDetailsData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
