/*
 * The parsed reply nests data, then the reminder message. The JSON key is paymentReminderMessage,
 * but the Java field and getter carry a freeTools prefix. The field can be renamed, but the
 * SerializedName value must keep matching the server key.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The payment reminder message a free-tools user sends to buyers. */
public class FreeToolsPaymentReminderMessageResponse {
    @SerializedName("data")
    @Expose
    public Data data;

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("paymentReminderMessage")
        @Expose
        public ReminderMessage freeToolsPaymentReminderMessage;

        public ReminderMessage getFreeToolsPaymentReminderMessage() {
            return freeToolsPaymentReminderMessage;
        }
    }

    public static class ReminderMessage {
        @SerializedName("id")
        @Expose
        public Integer id;

        /**
         * This is the message text, while id identifies which record it belongs to. The template
         * reply differs in that it carries text only.
         */
        @SerializedName("reminderMessage")
        @Expose
        public String reminderMessage;

        public Integer getId() {
            return id;
        }

        public String getReminderMessage() {
            return reminderMessage;
        }
    }
}
