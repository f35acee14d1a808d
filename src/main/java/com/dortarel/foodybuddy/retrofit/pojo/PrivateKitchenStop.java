/*
 * Holds the short form of a private kitchen, which Gson reads as five flat Strings: id, kitchen
 * type, plan, security level and hub count. PrivateKitchenSettings maps the same three keys to
 * nested objects, but this class expects each one as a JSON string or number.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenStop {

    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("kitchen_type")
    @Expose
    public String kitchenType;
    @SerializedName("plan")
    @Expose
    public String plan;
    @SerializedName("security_level")
    @Expose
    public String securityLevel;
    /**
     * The hub count is text, so a value such as "2" needs parsing before it can be used as a
     * number.
     */
    @SerializedName("hubs_count")
    @Expose
    public String hubsCount;

    public String getHubsCount() {
        return hubsCount;
    }

    public String getId() {
        return id;
    }

    public String getKitchenType() {
        return kitchenType;
    }

    public String getPlan() {
        return plan;
    }

    public String getSecurityLevel() {
        return securityLevel;
    }

    public void setHubsCount(String hubsCount) {
        this.hubsCount = hubsCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setPlan(String plan) {
        this.plan = plan;
    }

    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }
}
