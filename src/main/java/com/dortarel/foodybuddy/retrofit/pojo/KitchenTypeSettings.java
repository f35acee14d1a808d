/*
 * Kitchen type as read by Gson, with the same id, name, info_text and is_recommended keys as
 * KitchenType plus upgrade_text, and with the features key parsed into FeaturesSetting items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KitchenTypeSettings {

    /**
     * Named FeaturesSettings, though it returns the features field that the JSON key features
     * fills.
     */
    public List<FeaturesSetting> getFeaturesSettings() {
        return features;
    }

    public Integer getId() {
        return id;
    }

    public String getInfoText() {
        return infoText;
    }

    /**
     * Boxed Boolean that is null when is_recommended is missing, so unboxing it directly throws
     * NullPointerException.
     */
    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public String getName() {
        return name;
    }

    public String getUpgradeText() {
        return upgradeText;
    }

    public void setFeaturesSettings(List<FeaturesSetting> features) {
        this.features = features;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setInfoText(String infoText) {
        this.infoText = infoText;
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

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("info_text")
    @Expose
    public String infoText;
    @SerializedName("is_recommended")
    @Expose
    public Boolean isRecommended;
    /**
     * Null whenever the response omits upgrade_text.
     */
    @SerializedName("upgrade_text")
    @Expose
    public String upgradeText;
    /**
     * Starts null and stays null without a features key.
     */
    @SerializedName("features")
    @Expose
    public List<FeaturesSetting> features = null;
}
