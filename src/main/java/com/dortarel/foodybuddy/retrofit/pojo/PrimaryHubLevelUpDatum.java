package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One hub entry. Every field is boxed or a reference, so any key absent from the JSON leaves that
 * field null.
 */
public class PrimaryHubLevelUpDatum {

    @SerializedName("buyers_count")
    @Expose
    public Integer buyersCount;
    @SerializedName("hub_id")
    @Expose
    public Integer hubId;
    @SerializedName("hub_level_image")
    @Expose
    public String hubLevelImage;
    @SerializedName("hub_level_type")
    @Expose
    public String hubLevelType;
    /**
     * The field is called name, but the JSON key is "hub_name". Only the key controls matching, so
     * renaming the field does not change what is read.
     */
    @SerializedName("hub_name")
    @Expose
    public String name;
    @SerializedName("user_hub_id")
    @Expose
    public Integer userHubId;

    /**
     * @return The buyersCount
     */
    public Integer getBuyersCount() {
        return buyersCount;
    }

    /**
     * @param buyersCount The buyers_count
     */
    public void setBuyersCount(Integer buyersCount) {
        this.buyersCount = buyersCount;
    }

    /**
     * @return The hubId
     */
    public Integer getHubId() {
        return hubId;
    }

    /**
     * @param hubId The hub_id
     */
    public void setHubId(Integer hubId) {
        this.hubId = hubId;
    }

    /**
     * @return The hubLevelImage
     */
    public String getHubLevelImage() {
        return hubLevelImage;
    }

    /**
     * @param hubLevelImage The hub_level_image
     */
    public void setHubLevelImage(String hubLevelImage) {
        this.hubLevelImage = hubLevelImage;
    }

    /**
     * @return The hubLevelType
     */
    public String getHubLevelType() {
        return hubLevelType;
    }

    /**
     * @param hubLevelType The hub_level_type
     */
    public void setHubLevelType(String hubLevelType) {
        this.hubLevelType = hubLevelType;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The userHubId
     */
    public Integer getUserHubId() {
        return userHubId;
    }

    /**
     * @param userHubId The user_hub_id
     */
    public void setUserHubId(Integer userHubId) {
        this.userHubId = userHubId;
    }

}
