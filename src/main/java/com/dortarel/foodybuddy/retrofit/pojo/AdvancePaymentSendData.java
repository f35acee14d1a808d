/*
 * Carries the amount, buyer, payment mode and payment status of an advance payment as a plain data
 * holder.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class AdvancePaymentSendData {

    /**
     * These fields have no Gson annotations, so default naming keys each one by its Java name. The
     * boxed amount may stay null, while the ints default to 0.
     */
    public Double amount;
    public int buyerId;
    public int paymentMode;
    public int paymentStatus;

    public Double getAmount() {
        return amount;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }

    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }

    public int getPaymentStatus() {
        return paymentStatus;
    }

    public void setPaymentStatus(int paymentStatus) {
        this.paymentStatus = paymentStatus;
    }
}
