/*
 * One debit ledger entry from JSON: an amount, a date, an origin and a transaction type, each with
 * its own getter and setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DebitHistory {

    /**
     * This is an Integer, whereas CreditsData holds its totals as Double, so only whole amounts
     * fit and a fractional JSON amount fails to parse.
     */
    @SerializedName("amount")
    @Expose
    public Integer amount;

    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("origin")
    @Expose
    public String origin;

    /**
     * The transaction type and origin stay free-form strings, and no set of allowed values is
     * checked.
     */
    @SerializedName("transaction_type")
    @Expose
    public String transactionType;

    public Integer getAmount() {
        return amount;
    }

    public String getDate() {
        return date;
    }

    public String getOrigin() {
        return origin;
    }

    public String getTransactionType() {
        return transactionType;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setOrigin(String origin) {
        this.origin = origin;
    }

    public void setTransactionType(String transactionType) {
        this.transactionType = transactionType;
    }
}
