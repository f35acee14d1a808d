/*
 * Carries the amount and payment status for a payment update and is sent nested inside
 * FreeToolsPatchPaymentParentSendData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPatchPaymentSendData {

    public Double amount;

    /**
     * A primitive int, so it defaults to 0 and is always serialized, whereas a null amount is left
     * out under Gson's defaults.
     */
    public int paymentStatus;

    public Double getAmount() {
        return amount;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
