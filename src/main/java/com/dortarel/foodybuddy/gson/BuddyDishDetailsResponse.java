/*
 * Gson model of the buddy dish details reply, with ActiveApartmentData as its body. Unlike the
 * boxed flags in the other replies, success is a primitive, so a missing key reads as false.
 */
package com.dortarel.foodybuddy.gson;

import com.dortarel.foodybuddy.retrofit.pojo.ActiveApartmentData;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyDishDetailsResponse {

    @SerializedName("data")
    @Expose
    public ActiveApartmentData data;
    @SerializedName("success")
    @Expose
    public boolean success;

    public ActiveApartmentData getData() {
        return data;
    }

    public boolean isSuccess() {
        return success;
    }
}
