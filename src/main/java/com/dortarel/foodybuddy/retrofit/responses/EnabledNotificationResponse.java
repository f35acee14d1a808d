/*
 * Only success and message are mapped, with no separate enabled field. The primitive success reads
 * as false when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Whether notifications are enabled for a user. */
public class EnabledNotificationResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
