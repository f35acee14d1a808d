/*
 * Describes one quest reward from JSON: an image URL, a reward name, a type string and an integer
 * value. Gson fills the fields, and the getters and setters only read and write them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestDetail {

    /**
     * The field is named imageUrl but reads the JSON key "img_url"; the annotation value, not the
     * field name, must match the server's key.
     */
    @SerializedName("img_url")
    @Expose
    public String imageUrl;
    @SerializedName("reward_name")
    @Expose
    public String rewardName;
    @SerializedName("type")
    @Expose
    public String type;
    @SerializedName("value")
    @Expose
    public Integer value;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getType() {
        return type;
    }

    public Integer getValue() {
        return value;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setValue(Integer value) {
        this.value = value;
    }

}
