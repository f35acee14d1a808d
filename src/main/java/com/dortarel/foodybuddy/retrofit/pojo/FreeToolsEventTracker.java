/*
 * Pairs a user id with an event payload; since neither field has SerializedName, Gson uses the
 * field names payload and userId as JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FreeToolsEventTracker {

    public FreeToolsEventTrackerPayload payload;
    public Integer userId;

    public FreeToolsEventTrackerPayload getPayload() {
        return payload;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setPayload(FreeToolsEventTrackerPayload payload) {
        this.payload = payload;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
