/*
 * Gson model of the reply after an order, holding a success flag and a long value; both read false
 * or 0 when their keys are missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the goodies call after an order. */
public class OrderConfirmationGoodiesData {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("value")
    @Expose
    public long value;

    public boolean isSuccess() {
        return success;
    }

    public long getValue() {
        return value;
    }
}
