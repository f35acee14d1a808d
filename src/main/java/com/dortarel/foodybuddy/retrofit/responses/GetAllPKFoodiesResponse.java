/*
 * Gson fills success and a top-level data array of GetAllPKFoodiesData, with no wrapping object.
 * An empty array gives an empty list, and a missing key gives null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Buyers a dish can be shared with. */
public class GetAllPKFoodiesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public ArrayList<GetAllPKFoodiesData> data;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<GetAllPKFoodiesData> getData() {
        return data;
    }
}
