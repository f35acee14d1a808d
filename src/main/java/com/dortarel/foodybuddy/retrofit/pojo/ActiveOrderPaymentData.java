/*
 * Payment part of an order: the amount as a string and a payment mode code.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ActiveOrderPaymentData implements Serializable {
    @SerializedName("amount")
    @Expose
    public String amount;
    /**
     * An integer code whose meanings are not defined in this class; an absent key reads as 0.
     */
    @SerializedName("paymentMode")
    @Expose
    public int paymentMode;

    public ActiveOrderPaymentData() {
    }

    public String getAmount() {
        return amount;
    }

    public int getPaymentMode() {
        return paymentMode;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setPaymentMode(int paymentMode) {
        this.paymentMode = paymentMode;
    }
}
