/*
 * Gson maps the data key onto templateData and paymentReminderTemplate onto
 * freeToolsPaymentReminderTemplate, so the Java names differ from the JSON keys. The nested
 * Template holds only reminderMessage, with no id, unlike FreeToolsPaymentReminderMessageResponse.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The default payment reminder message for a buyer. */
public class FreeToolsPaymentReminderTemplateResponse {
    /**
     * Any level may be null if the server omits its key.
     */
    @SerializedName("data")
    @Expose
    public Data templateData;

    public Data getTemplateData() {
        return templateData;
    }

    public static class Data {
        @SerializedName("paymentReminderTemplate")
        @Expose
        public Template freeToolsPaymentReminderTemplate;

        public Template getFreeToolsPaymentReminderTemplate() {
            return freeToolsPaymentReminderTemplate;
        }
    }

    public static class Template {
        @SerializedName("reminderMessage")
        @Expose
        public String reminderMessage;

        public String getReminderMessage() {
            return reminderMessage;
        }
    }
}
