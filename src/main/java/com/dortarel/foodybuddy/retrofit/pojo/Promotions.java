/*
 * Holds one promotion record for a user as read from JSON. The record covers the granted amount,
 * whether it has been seen, and the ids of the promotion and its week. Gson fills the annotated
 * fields, and the accessors only pass them through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Promotions {

    /**
     * Every field here is a String, even the amount and the ids. Callers must parse this value
     * before doing any arithmetic with it.
     */
    @SerializedName("grant_amount")
    @Expose
    public String grantAmount;
    /**
     * Kept as the raw string from JSON rather than a boolean, so the class draws no true/false
     * meaning from it.
     */
    @SerializedName("has_seen")
    @Expose
    public String hasSeen;
    @SerializedName("hub_promotions_id")
    @Expose
    public String hubPromotionsId;
    @SerializedName("hub_promotions_weeks_id")
    @Expose
    public String hubPromotionsWeeksId;
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getGrantAmount() {
        return grantAmount;
    }

    public String getHasSeen() {
        return hasSeen;
    }

    public String getHubPromotionsId() {
        return hubPromotionsId;
    }

    public String getHubPromotionsWeeksId() {
        return hubPromotionsWeeksId;
    }

    public String getUserId() {
        return userId;
    }

    public void setGrantAmount(String grantAmount) {
        this.grantAmount = grantAmount;
    }

    public void setHasSeen(String hasSeen) {
        this.hasSeen = hasSeen;
    }

    public void setHubPromotionsId(String hubPromotionsId) {
        this.hubPromotionsId = hubPromotionsId;
    }

    public void setHubPromotionsWeeksId(String hubPromotionsWeeksId) {
        this.hubPromotionsWeeksId = hubPromotionsWeeksId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
