/*
 * Holds the result of placing an order as Gson reads it: the numeric order id, the transaction id,
 * the balance still owed, and whether payment is online. The fields are public, so callers can
 * read them directly or through the getters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TransactionData {

    /**
     * Boxed Double, so it stays null when the key is absent or null instead of reading as 0.0.
     */
    @SerializedName("balance_amount_to_be_paid")
    @Expose
    public Double balanceAmountToBePaid;
    @SerializedName("orderId")
    @Expose
    public Integer orderId;
    @SerializedName("orderTxnId")
    @Expose
    public String orderTxnId;
    @SerializedName("pay_online")
    @Expose
    public Boolean payOnline;

    public Double getBalanceAmountToBePaid() {
        return balanceAmountToBePaid;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getOrderTxnId() {
        return orderTxnId;
    }

    public Boolean getPayOnline() {
        return payOnline;
    }

    public void setBalanceAmountToBePaid(Double balanceAmountToBePaid) {
        this.balanceAmountToBePaid = balanceAmountToBePaid;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setOrderTxnId(String orderTxnId) {
        this.orderTxnId = orderTxnId;
    }

    public void setPayOnline(Boolean payOnline) {
        this.payOnline = payOnline;
    }
}
