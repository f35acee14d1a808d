/*
 * Holds two parallel ledgers read from JSON: the "credit" array becomes CreditHistory items and
 * the "debit" array becomes DebitHistory items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CreditHistoryData {

    /**
     * Both lists start null and stay null when their key is missing, so an absent ledger reads as
     * null rather than as an empty list.
     */
    @SerializedName("credit")
    @Expose
    public List<CreditHistory> creditHistory = null;

    @SerializedName("debit")
    @Expose
    public List<DebitHistory> debitHistory = null;

    public List<CreditHistory> getCreditHistory() {
        return creditHistory;
    }

    public List<DebitHistory> getDebitHistory() {
        return debitHistory;
    }

    public void setCreditHistory(List<CreditHistory> creditHistory) {
        this.creditHistory = creditHistory;
    }

    public void setDebitHistory(List<DebitHistory> debitHistory) {
        this.debitHistory = debitHistory;
    }
}
