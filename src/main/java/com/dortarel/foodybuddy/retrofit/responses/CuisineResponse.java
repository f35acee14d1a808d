package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Cuisines list reply. */
public class CuisineResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
