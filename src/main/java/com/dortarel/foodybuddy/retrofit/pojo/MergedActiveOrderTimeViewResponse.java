/*
 * Gson model of a reply that holds the merged active-orders-by-time data found under the JSON key
 * data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the merged active orders by time. */
public class MergedActiveOrderTimeViewResponse {

    @SerializedName("data")
    @Expose
    public MergedActiveOrderData data;

    public MergedActiveOrderData getData() {
        return data;
    }
}
