/*
 * Wraps one FreeToolsAdvanceAmountData under the advancePayment field. This gives a body whose
 * single nested object carries the amount and receivedAt.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsAdvanceAmountPostRequestObject {
    public FreeToolsAdvanceAmountData advancePayment;

    public FreeToolsAdvanceAmountData getAdvancePayment() {
        return advancePayment;
    }
    public void setAdvancePayment(FreeToolsAdvanceAmountData value) {
        this.advancePayment = value;
    }
}
