/*
 * Gson-mapped envelope for a cancelled-orders response: a success flag, a message, order counts, a
 * net amount and a nested CancelOrderData under "data". Every field is a boxed type or an object,
 * so any key missing from the JSON leaves that field null, and unboxing it would throw.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class WeeklyCancelOrdersResponse {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("order_count")
    @Expose
    public Integer orderCount;
    /**
     * Double accepts both integral and fractional JSON numbers, unlike the Integer count fields,
     * which fail on fractional input.
     */
    @SerializedName("net_amount")
    @Expose
    public Double netAmount;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("total_order_count")
    @Expose
    public Integer totalOrderCount;

    /**
     * Null when the response has no "data" object, so callers must check it before reading nested
     * values.
     */
    @SerializedName("data")
    @Expose
    public CancelOrderData data;

    public CancelOrderData getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public Double getNetAmount() { return netAmount;
    }

    public Integer getOrderCount() {
        return orderCount;
    }

    public Boolean getSuccess() {
        return success;
    }

    public Integer getTotalOrderCount() {
        return totalOrderCount;
    }

    public void setData(CancelOrderData data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setNetAmount(Double netAmount) { this.netAmount = netAmount; }

    public void setOrderCount(Integer orderCount) {
        this.orderCount = orderCount;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTotalOrderCount(Integer totalOrderCount) {
        this.totalOrderCount = totalOrderCount;
    }
}
