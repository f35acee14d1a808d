/*
 * One kitchen type read by Gson: id, name, info text, a recommended flag and a list of Feature
 * entries. KitchenTypeSettings has the same keys plus upgrade_text, but maps features to
 * FeaturesSetting.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class KitchenType {

    public List<Feature> getFeatures() {
        return features;
    }

    public Integer getId() {
        return id;
    }

    public String getInfoText() {
        return infoText;
    }

    /**
     * Returns the boxed Boolean, which is null when is_recommended is absent; unboxing that
     * missing value throws NullPointerException, while Boolean.TRUE.equals handles it.
     */
    public Boolean getIsRecommended() {
        return isRecommended;
    }

    public String getName() {
        return name;
    }

    public void setFeatures(List<Feature> features) {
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
     * Null when the features key is absent.
     */
    @SerializedName("features")
    @Expose
    public List<Feature> features = null;
}
