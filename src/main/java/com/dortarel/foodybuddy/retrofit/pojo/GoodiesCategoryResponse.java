/*
 * Gson target for a response envelope: the JSON keys success, data, message and httpStatus fill
 * the four public fields, and the object under data becomes a GoodiesData holding the goodies
 * lists.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodiesCategoryResponse {

    public GoodiesData getGoodiesData() {
        return goodiesData;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setGoodiesData(GoodiesData goodiesData) {
        this.goodiesData = goodiesData;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * Primitive boolean, so a response without a success key reads as false rather than null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public GoodiesData goodiesData;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Primitive int, so a missing httpStatus key leaves 0.
     */
    @SerializedName("httpStatus")
    @Expose
    public int httpStatus;
}
