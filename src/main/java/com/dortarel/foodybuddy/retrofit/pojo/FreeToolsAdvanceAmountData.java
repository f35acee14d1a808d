/*
 * Holds an advance payment amount and its receivedAt text as plain public fields with getters and
 * setters. Nothing here parses or validates either value.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsAdvanceAmountData {
    public Integer amount;
    public String receivedAt;

    public Integer getAmount() {
        return amount;
    }

    public String getReceivedAt() {
        return receivedAt;
    }

    public void setAmount(Integer amount) {
        this.amount = amount;
    }

    public void setReceivedAt(String receivedAt) {
        this.receivedAt = receivedAt;
    }
}
