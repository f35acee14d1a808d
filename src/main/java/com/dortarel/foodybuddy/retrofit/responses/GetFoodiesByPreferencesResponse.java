/*
 * Gson fills success and data, where data is a single MealTypeListData object rather than a list.
 * Both fields are null if their keys are absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Buyers grouped by meal-time preference. */
public class GetFoodiesByPreferencesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public MealTypeListData data;

    public Boolean getSuccess() {
        return success;
    }

    public MealTypeListData getData() {
        return data;
    }
}
