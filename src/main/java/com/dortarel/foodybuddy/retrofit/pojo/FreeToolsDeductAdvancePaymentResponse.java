/*
 * Maps a response whose data key holds a DeductAdvancePaymentData, together with a success flag
 * and a message, using the keys given in SerializedName.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsDeductAdvancePaymentResponse {

    @SerializedName("data")
    @Expose
    public DeductAdvancePaymentData deductAdvancePaymentData;
    /**
     * success is primitive, so a body without the key deserializes as false, the same as an
     * explicit false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    public DeductAdvancePaymentData getDeductAdvancePaymentData() {
        return deductAdvancePaymentData;
    }

    public void setDeductAdvancePaymentData(DeductAdvancePaymentData deductAdvancePaymentData) {
        this.deductAdvancePaymentData = deductAdvancePaymentData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
