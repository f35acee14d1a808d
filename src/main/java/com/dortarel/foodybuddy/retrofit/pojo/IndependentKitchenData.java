/*
 * Gson target for a hub's id, status text and user count.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class IndependentKitchenData {

    public String getHubStatus() {
        return hubStatus;
    }

    public String getHub_id() {
        return hub_id;
    }

    public int getUserCount() {
        return userCount;
    }

    public void setHubStatus(String hubStatus) {
        this.hubStatus = hubStatus;
    }

    public void setHub_id(String hub_id) {
        this.hub_id = hub_id;
    }

    public void setUserCount(int userCount) {
        this.userCount = userCount;
    }

    @SerializedName("hub_id")
    @Expose
    public String hub_id;
    @SerializedName("hub_status")
    @Expose
    public String hubStatus;
    /**
     * Primitive int, so a missing user_count reads as 0.
     */
    @SerializedName("user_count")
    @Expose
    public int userCount;
}
