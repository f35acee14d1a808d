/*
 * Maps a response envelope in which Gson places the JSON keys data, success and message into the
 * fields below, matched by their SerializedName values. The getters and setters only read and
 * write those same three fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsAdvancePaymentData {

    @SerializedName("data")
    @Expose
    public AdvancePaymentData advancePaymentData;
    /**
     * Because success is a primitive boolean, a body without the success key leaves it false
     * rather than null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    public AdvancePaymentData getAdvancePaymentData() {
        return advancePaymentData;
    }
    public void setAdvancePaymentData(AdvancePaymentData value) {
        this.advancePaymentData = value;
    }
    public boolean isSuccess() {
        return success;
    }
    public void setSuccess(boolean value) {
        this.success = value;
    }
    public String getMessage() {
        return message;
    }

    public void setMessage(String value) {
        this.message = value;
    }

}
