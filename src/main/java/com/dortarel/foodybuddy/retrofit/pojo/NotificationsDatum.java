/*
 * Pairs a date keyword with the list of Notification objects under it, as read from JSON.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class NotificationsDatum {

    @SerializedName("date_keyword")
    @Expose
    public String dateKeyword;
    /**
     * Null until Gson finds a notifications key; getNotifications returns this same list, not a
     * copy.
     */
    @SerializedName("notifications")
    @Expose
    public List<Notification> notifications = null;

    public String getDateKeyword() {
        return dateKeyword;
    }

    public List<Notification> getNotifications() {
        return notifications;
    }

    public void setDateKeyword(String dateKeyword) {
        this.dateKeyword = dateKeyword;
    }

    public void setNotifications(List<Notification> notifications) {
        this.notifications = notifications;
    }
}
