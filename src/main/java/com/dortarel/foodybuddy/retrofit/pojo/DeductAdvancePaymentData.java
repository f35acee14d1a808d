/*
 * Wraps the "payment" object as a DeductAdvancePayment, exposed under the name advancePaymentData;
 * it is null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DeductAdvancePaymentData {

    @SerializedName("payment")
    @Expose
    public DeductAdvancePayment advancePaymentData;

    public DeductAdvancePayment getAdvancePaymentData() {
        return advancePaymentData;
    }

    public void setAdvancePaymentData(DeductAdvancePayment advancePaymentData) {
        this.advancePaymentData = advancePaymentData;
    }
}
