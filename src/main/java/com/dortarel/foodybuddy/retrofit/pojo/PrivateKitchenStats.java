/*
 * Carries the four counters of private kitchen statistics, each read by Gson from its
 * @SerializedName key into a public String field; the accessors read and write those fields
 * unchanged. PrivateKitchenStatsData wraps one instance under the "private_kitchen_stats" key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenStats {

    @SerializedName("members_count")
    @Expose
    public String membersCount;
    @SerializedName("members_joined_today_count")
    @Expose
    public String membersJoinedTodayCount;
    /**
     * Kept as text like the counters, so parse it before summing or formatting, and expect null
     * when the key is missing from the JSON.
     */
    @SerializedName("total_service_charge_saved")
    @Expose
    public String totalServiceChargeSaved;
    @SerializedName("unread_notifications_count")
    @Expose
    public String unreadNotificationsCount;

    public String getMembersCount() {
        return membersCount;
    }

    public String getMembersJoinedTodayCount() {
        return membersJoinedTodayCount;
    }

    public String getTotalServiceChargeSaved() {
        return totalServiceChargeSaved;
    }

    public String getUnreadNotificationsCount() {
        return unreadNotificationsCount;
    }

    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public void setMembersJoinedTodayCount(String membersJoinedTodayCount) {
        this.membersJoinedTodayCount = membersJoinedTodayCount;
    }

    public void setTotalServiceChargeSaved(String totalServiceChargeSaved) {
        this.totalServiceChargeSaved = totalServiceChargeSaved;
    }

    public void setUnreadNotificationsCount(String unreadNotificationsCount) {
        this.unreadNotificationsCount = unreadNotificationsCount;
    }
}
