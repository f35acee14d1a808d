/*
 * Describes one advance-payment transaction parsed by Gson, with its id, linked order id, amount,
 * date, type and whether it may be deleted.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsAdvancePaymentTxn {

    @SerializedName("amount")
    @Expose
    public String amount;

    @SerializedName("id")
    @Expose
    public Integer id;

    @SerializedName("isDeletable")
    @Expose
    public Boolean isDeletable;

    @SerializedName("orderId")
    @Expose
    public Integer orderId;

    @SerializedName("transactionDate")
    @Expose
    public String transactionDate;

    @SerializedName("transactionType")
    @Expose
    public String transactionType;

    public String getAmount() {
        return amount;
    }

    public Boolean getDeletable() {
        return isDeletable;
    }

    public Integer getId() {
        return id;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public String getTransactionDate() {
        return transactionDate;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setDeletable(Boolean deletable) {
        isDeletable = deletable;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setTransactionDate(String transactionDate) {
        this.transactionDate = transactionDate;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
