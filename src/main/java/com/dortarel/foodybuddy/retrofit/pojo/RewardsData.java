/*
 * Holds one reward from the server, with its name, image address, numeric value, type and
 * description; Gson fills it from JSON, and the getters and setters only read or replace those
 * fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RewardsData {

    @SerializedName("reward_name")
    @Expose
    public String rewardName;
    /**
     * The JSON key img_url maps to image, so getImage and setImage read and write that key's
     * value.
     */
    @SerializedName("img_url")
    @Expose
    public String image;
    /**
     * value is a boxed Double, so it stays null when the key is absent, and callers must check
     * before unboxing.
     */
    @SerializedName("value")
    @Expose
    public Double value;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("description")
    @Expose
    public String description;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Double getValue() {
        return value;
    }

    public void setValue(Double value) {
        this.value = value;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

}
