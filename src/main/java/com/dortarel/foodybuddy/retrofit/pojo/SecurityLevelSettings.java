/*
 * Carries a security level with the same id, name, description and is_recommended keys as
 * SecurityLevel, plus an upgrade text string. Gson fills it, and the accessors just pass the
 * values through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecurityLevelSettings {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Null when absent, like the other wrapper fields.
     */
    @SerializedName("is_recommended")
    @Expose
    public Boolean isRecommended;
    /**
     * The JSON key is the literal "upgrade text", with a space rather than an underscore, so the
     * reply must use that exact spelling or the field stays null.
     */
    @SerializedName("upgrade text")
    @Expose
    public String upgradeText;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecurityLevelSettings() {
    }

    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public String getName() {
        return name;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsRecommended(Boolean isRecommended) {
        this.isRecommended = isRecommended;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUpgradeText(String upgradeText) {
        this.upgradeText = upgradeText;
    }

}
