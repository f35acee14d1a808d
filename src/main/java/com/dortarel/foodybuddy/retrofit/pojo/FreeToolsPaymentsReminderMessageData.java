/*
 * Pairs a buyer id with the reminder text to send. Instances are nested under
 * paymentReminderMessage by FreeToolsPaymentsReminderMessageRequestObject.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsPaymentsReminderMessageData {

    /**
     * Boxed Integer, so it stays null until setBuyerId is called.
     */
    public Integer buyerId;

    public String reminderMessage;

    public Integer getBuyerId() {
        return buyerId;
    }

    public String getReminderMessage() {
        return reminderMessage;
    }

    public void setBuyerId(Integer buyerId) {
        this.buyerId = buyerId;
    }

    public void setReminderMessage(String reminderMessage) {
        this.reminderMessage = reminderMessage;
    }

}
