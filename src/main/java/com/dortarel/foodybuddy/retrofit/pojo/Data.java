/*
 * Payload read from the JSON keys updated_at, info_text, plans, security_levels and kitchen_types,
 * with the three lists holding Plan, SecurityLevel and KitchenType items. Each getter and setter
 * reads or replaces its field directly.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class Data {

    /**
     * This is an Integer, so a missing updated_at is null rather than 0, and this class gives no
     * unit for the number.
     */
    @SerializedName("updated_at")
    @Expose
    public Integer updatedAt;

    @SerializedName("info_text")
    @Expose
    public String infoText;

    /**
     * The lists default to null, and a setter stores the caller's list reference, so later changes
     * to that list show through the getter.
     */
    @SerializedName("plans")
    @Expose
    public List<Plan> plans = null;

    @SerializedName("security_levels")
    @Expose
    public List<SecurityLevel> securityLevels = null;

    @SerializedName("kitchen_types")
    @Expose
    public List<KitchenType> kitchenTypes = null;

    public String getInfoText() {
        return infoText;
    }

    public List<KitchenType> getKitchenTypes() {
        return kitchenTypes;
    }

    public List<Plan> getPlans() {
        return plans;
    }

    public List<SecurityLevel> getSecurityLevels() {
        return securityLevels;
    }

    public Integer getUpdatedAt() {
        return updatedAt;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
    }

    public void setKitchenTypes(List<KitchenType> kitchenTypes) {
        this.kitchenTypes = kitchenTypes;
    }

    public void setPlans(List<Plan> plans) {
        this.plans = plans;
    }

    public void setSecurityLevels(List<SecurityLevel> securityLevels) {
        this.securityLevels = securityLevels;
    }

    public void setUpdatedAt(Integer updatedAt) {
        this.updatedAt = updatedAt;
    }
}
