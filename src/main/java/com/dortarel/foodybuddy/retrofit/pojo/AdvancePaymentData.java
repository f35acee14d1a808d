/*
 * Wraps the "advancePayments" JSON array into a list of AdvancePayment records; the list stays
 * null if the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdvancePaymentData {
    @SerializedName("advancePayments")
    @Expose
    public List<AdvancePayment> advancePayments = null;

    public List<AdvancePayment> getAdvancePayments() {
        return advancePayments;
    }

    public void setAdvancePayments(List<AdvancePayment> advancePayments) {
        this.advancePayments = advancePayments;
    }
}
