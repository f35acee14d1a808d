/*
 * Envelope that places one FreeToolsPaymentsReminderMessageData in the field
 * paymentReminderMessage, so buyerId and reminderMessage sit one level deep in the body.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPaymentsReminderMessageRequestObject {

    public FreeToolsPaymentsReminderMessageData paymentReminderMessage;

    public FreeToolsPaymentsReminderMessageData getPaymentReminderMessage() {
        return this.paymentReminderMessage;
    }

    public void setPaymentReminderMessage(FreeToolsPaymentsReminderMessageData paymentReminderMessage) {
        this.paymentReminderMessage = paymentReminderMessage;
    }

}
