/*
 * Primitive success, false when absent, and a FoodySavedPreferencesData body from this package,
 * since it has no import; data is null if missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A foody's saved preferences. */
public class FoodySavedPreferences {
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("data")
    @Expose
    public FoodySavedPreferencesData data;

    public boolean isSuccess() {
        return success;
    }

    public FoodySavedPreferencesData getData() {
        return data;
    }
}
