/*
 * Gson fills success and data, a single MenuDataData object. Both are reference types and become
 * null when their keys are missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to the filtered menu dishes request. */
public class MenuFullDishesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public MenuDataData data;

    public Boolean getSuccess() {
        return success;
    }

    public MenuDataData getData() {
        return data;
    }
}
