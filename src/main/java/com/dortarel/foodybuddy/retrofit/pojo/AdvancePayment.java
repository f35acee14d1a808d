/*
 * Maps one advance-payment entry from JSON, pairing a buyer id with that buyer's remaining
 * advance.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AdvancePayment {
    @SerializedName("buyerId")
    @Expose
    public int buyerId;
    /**
     * Kept as the received String, so any arithmetic needs parsing first; buyerId is a primitive
     * and reads 0 when its key is absent.
     */
    @SerializedName("remainingAdvance")
    @Expose
    public String remainingAdvance;



    public int getBuyerId() {
        return buyerId;
    }

    public void setBuyerId(int buyerId) {
        this.buyerId = buyerId;
    }

    public String getRemainingAdvance() {
        return remainingAdvance;
    }

    public void setRemainingAdvance(String remainingAdvance) {
        this.remainingAdvance = remainingAdvance;
    }
}
