/*
 * Success flag and a list of DishInstanceData under data. Gson leaves the list null when data is
 * missing, so a null list and an empty list are different replies.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.DishInstanceData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Dish instances that still have orders, returned before deleting instances. */
public class CheckInstancesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<DishInstanceData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<DishInstanceData> getData() {
        return data;
    }
}
