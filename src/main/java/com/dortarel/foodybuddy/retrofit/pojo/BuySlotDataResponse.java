/*
 * Gson model for a slot-purchase reply: a success flag, an HTTP status, a message and a data
 * object mapped into BuySlotData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuySlotDataResponse {

    /**
     * The fields are primitives, so a reply missing "success" or "httpStatus" reads as false or 0
     * rather than null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("httpStatus")
    @Expose
    public int httpStatus;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public BuySlotData buySlotData;

    public BuySlotData getBuySlotData() {
        return buySlotData;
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

    public void setBuySlotData(BuySlotData buySlotData) {
        this.buySlotData = buySlotData;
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
}
