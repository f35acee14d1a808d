/*
 * Gson model of a reply that holds a success flag and the active-orders-by-dish data found under
 * the JSON key data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the free-tools active orders by dish. */
public class FreeToolsActiveOrderDishViewResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public FreeToolsActiveOrderDishViewData data;

    public boolean isSuccess() {
        return success;
    }

    public FreeToolsActiveOrderDishViewData getData() {
        return data;
    }
}
