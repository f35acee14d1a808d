/*
 * Outgoing wrapper whose only field, payment, carries an AdvancePaymentSendData; the accessors use
 * the longer name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class DeductAdvancePaymentParentSendData {
    public AdvancePaymentSendData payment;

    public AdvancePaymentSendData getAdvancePaymentSendData() {
        return payment;
    }

    public void setAdvancePaymentSendData(AdvancePaymentSendData payment) {
        this.payment = payment;
    }
}
