/*
 * Gson model of a reply that holds the merged active-orders-by-dish data found under the JSON key
 * data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the merged active orders by dish. */
public class MergedActiveOrderDishViewResponse {

    @SerializedName("data")
    @Expose
    public MergedActiveOrderDishViewData data;

    public MergedActiveOrderDishViewData getData() {
        return data;
    }
}
