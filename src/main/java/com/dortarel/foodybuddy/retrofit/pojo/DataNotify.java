/*
 * Holds the notifications_data array as NotificationsDatum items, exposed through one getter and
 * one setter; the list is null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataNotify {

    @SerializedName("notifications_data")
    @Expose
    public List<NotificationsDatum> notificationsData = null;

    public List<NotificationsDatum> getNotificationsData() {
        return notificationsData;
    }

    public void setNotificationsData(List<NotificationsDatum> notificationsData) {
        this.notificationsData = notificationsData;
    }

}
