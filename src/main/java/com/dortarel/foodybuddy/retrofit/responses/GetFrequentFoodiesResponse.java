/*
 * Gson fills success and a top-level array of GetFrequestFoodiesData. An empty array yields an
 * empty list, and a missing key yields null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Frequent buyers of a buddy. */
public class GetFrequentFoodiesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public ArrayList<GetFrequestFoodiesData> data;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<GetFrequestFoodiesData> getData() {
        return data;
    }
}
