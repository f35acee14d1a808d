/*
 * One hub entry as read by Gson: id, name, level type, image, price, buyer count and pin code come
 * from snake_case keys, while isSelected is a plain flag outside the annotated mapping, changed
 * through setSelected and read through isSelected.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HubLocalityDatum {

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

    public String getPinCode() {
        return pinCode;
    }

    /**
     * price, hubId and buyersCount are boxed Integers and stay null when their key is missing.
     */
    public Integer getPrice() {
        return price;
    }

    public boolean isSelected() {
        return isSelected;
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

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setPrice(Integer price) {
        this.price = price;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    @SerializedName("hub_id")
    @Expose
    public Integer hubId;
    @SerializedName("hub_name")
    @Expose
    public String name;
    @SerializedName("hub_level_type")
    @Expose
    public String hubLevelType;
    @SerializedName("price")
    @Expose
    public Integer price;
    @SerializedName("buyers_count")
    @Expose
    public Integer buyersCount;
    @SerializedName("hub_level_image")
    @Expose
    public String hubLevelImage;
    @SerializedName("pin_code")
    @Expose
    public String pinCode;
    public boolean isSelected;
}
