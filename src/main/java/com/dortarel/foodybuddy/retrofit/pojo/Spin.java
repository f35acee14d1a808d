/*
 * Maps one spin record from JSON through Gson, with twelve fields each tied to a snake_case key by
 * @SerializedName and reached through plain getters and setters. Every field is a String, even
 * runs and is_used, so any numeric or true/false reading of them is left to callers. A missing key
 * leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Spin {
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("match_id")
    @Expose
    public String matchId;
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    /**
     * Kept as a String. Gson accepts a JSON number here too and stores its text, for example 6
     * becomes "6", so parse it before adding or comparing.
     */
    @SerializedName("runs")
    @Expose
    public String runs;
    @SerializedName("spin_type")
    @Expose
    public String spinType;
    /**
     * A String, not a boolean, so a check must compare text. Gson turns a JSON true or false into
     * the strings "true" or "false", and an absent key gives null.
     */
    @SerializedName("is_used")
    @Expose
    public String isUsed;
    @SerializedName("contributed_to")
    @Expose
    public String contributedTo;
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("user_type")
    @Expose
    public String userType;
    /**
     * Timestamps stay as the raw server text; no parsing or time-zone handling happens in this
     * class.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    public String getContributedTo() {
        return contributedTo;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getHubId() {
        return hubId;
    }

    public String getId() {
        return id;
    }

    public String getIsUsed() {
        return isUsed;
    }

    public String getMatchId() {
        return matchId;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getRuns() {
        return runs;
    }

    public String getSpinType() {
        return spinType;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserType() {
        return userType;
    }

    public void setContributedTo(String contributedTo) {
        this.contributedTo = contributedTo;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsUsed(String isUsed) {
        this.isUsed = isUsed;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setRuns(String runs) {
        this.runs = runs;
    }

    public void setSpinType(String spinType) {
        this.spinType = spinType;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
}
