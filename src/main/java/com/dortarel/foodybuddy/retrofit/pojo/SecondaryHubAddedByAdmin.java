/*
 * Describes one hub as the server sends it under the keys hub_id, hub_name, buyers_count,
 * hub_level_image, hub_level_type and user_hub_id. Gson copies these into public fields, and the
 * accessors expose them unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryHubAddedByAdmin {

    /**
     * Integer wrappers here and below stay null when their key is absent, so unboxing hubId,
     * buyersCount or userHubId into an int throws NullPointerException if the server omits them.
     */
    @SerializedName("hub_id")
    @Expose
    public Integer hubId;
    /**
     * The JSON key hub_name lands in a field called name, so serialised output also uses hub_name.
     */
    @SerializedName("hub_name")
    @Expose
    public String name;
    @SerializedName("buyers_count")
    @Expose
    public Integer buyersCount;
    @SerializedName("hub_level_image")
    @Expose
    public String hubLevelImage;
    @SerializedName("hub_level_type")
    @Expose
    public String hubLevelType;
    @SerializedName("user_hub_id")
    @Expose
    public Integer userHubId;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecondaryHubAddedByAdmin() {
    }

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
