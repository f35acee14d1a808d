package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Plan details. Every field here is a String and is null when its key is absent.
 */
public class PrivateKitchenPlanData {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("kitchen_type")
    @Expose
    public String kitchenType;
    @SerializedName("plan")
    @Expose
    public String plan;
    /**
     * This is text here, but an Integer in PrivateKitchenData, so parse it before comparing or
     * adding. Gson stores a JSON number here as its text.
     */
    @SerializedName("hubs_count")
    @Expose
    public String hubsCount;
    @SerializedName("security_level")
    @Expose
    public String securityLevel;

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The kitchenType
     */
    public String getKitchenType() {
        return kitchenType;
    }

    /**
     * @param kitchenType The kitchen_type
     */
    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    /**
     * @return The plan
     */
    public String getPlan() {
        return plan;
    }

    /**
     * @param plan The plan
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * @return The hubsCount
     */
    public String getHubsCount() {
        return hubsCount;
    }

    /**
     * @param hubsCount The hubs_count
     */
    public void setHubsCount(String hubsCount) {
        this.hubsCount = hubsCount;
    }

    /**
     * @return The securityLevel
     */
    public String getSecurityLevel() {
        return securityLevel;
    }

    /**
     * @param securityLevel The security_level
     */
    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

}
