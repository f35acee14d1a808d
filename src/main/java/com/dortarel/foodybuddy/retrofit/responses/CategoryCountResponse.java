/*
 * Success flag and a list of CategoryCount under data, read by Gson. Both are object types, so
 * either is null when the reply leaves it out.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.CategoryCount;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Dish counts per category. */
public class CategoryCountResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<CategoryCount> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<CategoryCount> getData() {
        return data;
    }
}
