/*
 * Holds one upcoming class as Gson decodes it: title, description and banner, the buddy's name and
 * phone, the place as latitude, longitude and locality, the start time, and what was ordered as an
 * item id, a unit count and a grand total.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpcomingClas {

    @SerializedName("banner_image")
    @Expose
    public String bannerImage;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    /**
     * The phone number as received; nothing here formats or validates it.
     */
    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Boxed Double, null when absent. Because it is floating point, sums such as 0.1 + 0.2 do not
     * equal 0.3 exactly, so round before display.
     */
    @SerializedName("grand_total")
    @Expose
    public Double grandTotal;
    /**
     * The item id is an Integer here, while many ids in this package are Strings, so convert
     * explicitly when passing it between them.
     */
    @SerializedName("item_id")
    @Expose
    public Integer itemId;
    /**
     * Latitude and longitude come as Strings; convert them with Double.parseDouble before using
     * them as coordinates, and note that it throws on null or non-numeric text.
     */
    @SerializedName("lat")
    @Expose
    public String lat;
    @SerializedName("lng")
    @Expose
    public String lng;
    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * Boxed Integer count of units, which is null rather than 0 when the key is missing.
     */
    @SerializedName("ordered_unit")
    @Expose
    public Integer orderedUnit;
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("title")
    @Expose
    public String title;

    public String getBannerImage() {
        return bannerImage;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyPhone() {
        return buddyPhone;
    }

    public String getDescription() {
        return description;
    }

    public Double getGrandTotal() {
        return grandTotal;
    }

    public Integer getItemId() {
        return itemId;
    }

    public String getLat() {
        return lat;
    }

    public String getLng() {
        return lng;
    }

    public String getLocality() {
        return locality;
    }

    public Integer getOrderedUnit() {
        return orderedUnit;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public void setBannerImage(String bannerImage) {
        this.bannerImage = bannerImage;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyPhone(String buddyPhone) {
        this.buddyPhone = buddyPhone;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setGrandTotal(Double grandTotal) {
        this.grandTotal = grandTotal;
    }

    public void setItemId(Integer itemId) {
        this.itemId = itemId;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setOrderedUnit(Integer orderedUnit) {
        this.orderedUnit = orderedUnit;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
