/*
 * Maps one hub entry from JSON, taking its name, ids, buyer count, and level type and image, with
 * getters and setters over the same public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PkLevelUpDatum {

    /**
     * Filled from hub_name; renaming the field does not change which key fills it, only the
     * annotation does.
     */
    @SerializedName("hub_name")
    @Expose
    public String name;

    @SerializedName("hub_id")
    @Expose
    public Integer hubId;

    /**
     * This is a boxed Integer that is null when buyers_count is absent, so unboxing it needs a
     * null check.
     */
    @SerializedName("buyers_count")
    @Expose
    public Integer buyersCount;

    @SerializedName("user_hub_id")
    @Expose
    public Integer userHubId;

    @SerializedName("hub_level_type")
    @Expose
    public String hubLevelType;

    @SerializedName("hub_level_image")
    @Expose
    public String hubLevelImage;

    public Integer getBuyersCount() {
        return buyersCount;
    }

    public Integer getHubId() {
        return hubId;
    }

    public String getHubLevelImage() {
        return hubLevelImage;
    }

    public String getHubLevelType() {
        return hubLevelType;
    }

    public String getName() {
        return name;
    }

    public Integer getUserHubId() {
        return userHubId;
    }

    public void setBuyersCount(Integer buyersCount) {
        this.buyersCount = buyersCount;
    }

    public void setHubId(Integer hubId) {
        this.hubId = hubId;
    }

    public void setHubLevelImage(String hubLevelImage) {
        this.hubLevelImage = hubLevelImage;
    }

    public void setHubLevelType(String hubLevelType) {
        this.hubLevelType = hubLevelType;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUserHubId(Integer userHubId) {
        this.userHubId = userHubId;
    }
}
