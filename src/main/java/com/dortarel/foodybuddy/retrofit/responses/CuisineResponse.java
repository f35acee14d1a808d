/*
 * Gson fills a nullable success flag and a list of CuisineData from data. Both getters return the
 * fields directly, so callers get exactly what was parsed, nulls included.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Cuisines list reply. */
public class CuisineResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<CuisineData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<CuisineData> getData() {
        return data;
    }
}
