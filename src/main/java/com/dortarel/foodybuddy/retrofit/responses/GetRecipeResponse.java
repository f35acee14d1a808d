/*
 * Gson fills success and data, a single RecipeDetailsData object. Both are null when their keys
 * are missing, so check them before reading recipe fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One recipe with its details. */
public class GetRecipeResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public RecipeDetailsData data;

    public Boolean getSuccess() {
        return success;
    }

    public RecipeDetailsData getData() {
        return data;
    }
}
