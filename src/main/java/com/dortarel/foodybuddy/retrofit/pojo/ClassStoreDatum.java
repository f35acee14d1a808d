/*
 * Describes one class store entry: a banner with title, description, images and colour code, the
 * chef behind it, a lookup item with name and type, an event count and a reward amount. Gson fills
 * it from JSON, and the thirteen-argument constructor lets code build one directly. Several JSON
 * keys map to fields with different names, so match server keys by the annotation, not by the
 * field name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassStoreDatum {


    /**
     * The banner_id key feeds itemId, so getItemId returns the banner's id.
     */
    @SerializedName("banner_id")
    @Expose
    public Integer itemId;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("banner_image")
    @Expose
    public String bannerImage;
    @SerializedName("cover_image")
    @Expose
    public String coverImage;
    /**
     * Stored as the raw string; nothing here parses or validates it.
     */
    @SerializedName("color_code")
    @Expose
    public String colorCode;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("item_lookup_id")
    @Expose
    public Integer itemLookupId;
    /**
     * The bare name and type keys feed itemLookupName and itemLookupType.
     */
    @SerializedName("name")
    @Expose
    public String itemLookupName;
    @SerializedName("type")
    @Expose
    public String itemLookupType;

    /**
     * This is a boxed Integer, so a missing total_events key leaves it null.
     */
    @SerializedName("total_events")
    @Expose
    public Integer totalEvents;


    /**
     * Kept as the raw string from the JSON, so callers parse it before any arithmetic.
     */
    @SerializedName("reward_amount")
    @Expose
    public String rewardAmount;

    /**
     * Assigns each argument to the field in the same position. Nine of the parameters are Strings,
     * so swapped arguments compile without error and must be checked by order. Because there is no
     * no-argument constructor, Gson creates instances without running this constructor and sets
     * the fields directly from the JSON.
     */
    public ClassStoreDatum(Integer itemId, String title, String description, String bannerImage, String coverImage, String colorCode, String buddyName, Integer buddyId, Integer itemLookupId, String itemLookupName, String itemLookupType, Integer totalEvents, String rewardAmount) {
        this.itemId = itemId;
        this.title = title;
        this.description = description;
        this.bannerImage = bannerImage;
        this.coverImage = coverImage;
        this.colorCode = colorCode;
        this.buddyName = buddyName;
        this.buddyId = buddyId;
        this.itemLookupId = itemLookupId;
        this.itemLookupName = itemLookupName;
        this.itemLookupType = itemLookupType;
        this.totalEvents = totalEvents;
        this.rewardAmount = rewardAmount;
    }

    public String getBannerImage() {
        return bannerImage;
    }

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getColorCode() {
        return colorCode;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getDescription() {
        return description;
    }

    public Integer getItemId() {
        return itemId;
    }

    public Integer getItemLookupId() {
        return itemLookupId;
    }

    public String getItemLookupName() {
        return itemLookupName;
    }

    public String getItemLookupType() {
        return itemLookupType;
    }

    public String getRewardAmount() {
        return rewardAmount;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalEvents() {
        return totalEvents;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setColorCode(String colorCode) {
        this.colorCode = colorCode;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setItemLookupId(Integer itemLookupId) {
        this.itemLookupId = itemLookupId;
    }

    public void setItemLookupName(String itemLookupName) {
        this.itemLookupName = itemLookupName;
    }

    public void setItemLookupType(String itemLookupType) {
        this.itemLookupType = itemLookupType;
    }

    public void setRewardAmount(String rewardAmount) {
        this.rewardAmount = rewardAmount;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalEvents(Integer totalEvents) {
        this.totalEvents = totalEvents;
    }
}
