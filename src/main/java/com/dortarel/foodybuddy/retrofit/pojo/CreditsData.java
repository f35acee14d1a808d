/*
 * Balance summary with four amounts bound from the JSON keys credit, debit, pending_charges and
 * remaining, each with a matching getter and setter.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CreditsData {

    /**
     * These are boxed Double rather than double, so a key that is absent or JSON null leaves the
     * field null, and unboxing it in arithmetic throws a NullPointerException.
     */
    @SerializedName("credit")
    @Expose
    public Double credit;

    @SerializedName("debit")
    @Expose
    public Double debit;

    @SerializedName("pending_charges")
    @Expose
    public Double pendingCharges;

    @SerializedName("remaining")
    @Expose
    public Double remaining;

    public Double getCredit() {
        return credit;
    }

    public Double getDebit() {
        return debit;
    }

    public Double getPendingCharges() {
        return pendingCharges;
    }

    public Double getRemaining() {
        return remaining;
    }

    public void setCredit(Double credit) {
        this.credit = credit;
    }

    public void setDebit(Double debit) {
        this.debit = debit;
    }

    public void setPendingCharges(Double pendingCharges) {
        this.pendingCharges = pendingCharges;
    }

    public void setRemaining(Double remaining) {
        this.remaining = remaining;
    }
}
