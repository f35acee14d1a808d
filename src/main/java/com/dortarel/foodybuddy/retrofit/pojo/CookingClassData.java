/*
 * Holds the full detail payload for a single cooking class, parsed by Gson. Four lists cover
 * images, chef introductions, host notes and extra event details. The remaining fields are scalar
 * listing data plus location fields. Many keys repeat those in ClassStoreListDatum, but this class
 * adds location data, types description as a String and does not override equals, so two instances
 * are equal only if they are the same object. CookingClassDataResponse delivers it under the
 * "data" key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CookingClassData {

    /**
     * Each list field starts as null and stays null when its key is missing, so callers must
     * null-check before iterating.
     */
    @SerializedName("images")
    @Expose
    public List<ClassImage> classImages = null;
    /**
     * "meet_the_chef" and "notes_by_host" both parse into ClassChefHostData elements. Only the
     * field they land in tells the two sources apart.
     */
    @SerializedName("meet_the_chef")
    @Expose
    public List<ClassChefHostData> chefHostData = null;
    @SerializedName("notes_by_host")
    @Expose
    public List<ClassChefHostData> chefNotesData = null;
    @SerializedName("event_other_details")
    @Expose
    public List<ClassEventDetail> classEventDetails = null;
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    /**
     * Typed Object, so Gson stores whatever JSON shape arrives, such as a string or a map, and
     * callers must check the type before using it.
     */
    @SerializedName("buddy_profile")
    @Expose
    public Object buddyProfile;
    @SerializedName("delivery_date")
    @Expose
    public String deliveryDate;
    /**
     * A String here, whereas ClassStoreListDatum types the same key as Object. A JSON value that
     * is not a string, such as an object, makes Gson fail to parse the whole payload.
     */
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("duration")
    @Expose
    public String duration;
    @SerializedName("followers_count")
    @Expose
    public Integer followersCount;
    @SerializedName("item_id")
    @Expose
    public Integer itemId;
    @SerializedName("item_lookup_id")
    @Expose
    public Integer itemLookupId;
    @SerializedName("item_lookup_name")
    @Expose
    public String itemLookupName;
    @SerializedName("item_lookup_type")
    @Expose
    public String itemLookupType;
    @SerializedName("language")
    @Expose
    public String language;
    /**
     * Latitude and longitude arrive as Strings. Map or distance use needs parsing, for example
     * Double.parseDouble("12.97"), which throws on null or malformed text.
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
    @SerializedName("location_details")
    @Expose
    public String locationDetails;
    /**
     * Remaining and total availability are separate boxed values as sent by the server. Nothing
     * here relates them or guards against null before unboxing.
     */
    @SerializedName("remaining_availability")
    @Expose
    public Integer remainingAvailability;
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("total_availability")
    @Expose
    public Integer totalAvailability;
    /**
     * Stored as a whole Integer. Any unit or scaling for display is applied outside this class.
     */
    @SerializedName("unit_price")
    @Expose
    public Integer unitPrice;

    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public Object getBuddyProfile() {
        return buddyProfile;
    }

    public List<ClassChefHostData> getChefHostData() {
        return chefHostData;
    }

    public List<ClassChefHostData> getChefNotesData() {
        return chefNotesData;
    }

    public List<ClassEventDetail> getClassEventDetails() {
        return classEventDetails;
    }

    public List<ClassImage> getClassImages() {
        return classImages;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public String getDescription() {
        return description;
    }

    public String getDuration() {
        return duration;
    }

    public Integer getFollowersCount() {
        return followersCount;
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

    public String getLanguage() {
        return language;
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

    public String getLocationDetails() {
        return locationDetails;
    }

    public Integer getRemainingAvailability() {
        return remainingAvailability;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getTitle() {
        return title;
    }

    public Integer getTotalAvailability() {
        return totalAvailability;
    }

    public Integer getUnitPrice() {
        return unitPrice;
    }

    public void setBuddyCompletedOrders(String buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyProfile(Object buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setChefHostData(List<ClassChefHostData> chefHostData) {
        this.chefHostData = chefHostData;
    }

    public void setChefNotesData(List<ClassChefHostData> chefNotesData) {
        this.chefNotesData = chefNotesData;
    }

    public void setClassEventDetails(List<ClassEventDetail> classEventDetails) {
        this.classEventDetails = classEventDetails;
    }

    public void setClassImages(List<ClassImage> classImages) {
        this.classImages = classImages;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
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

    public void setLanguage(String language) {
        this.language = language;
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

    public void setLocationDetails(String locationDetails) {
        this.locationDetails = locationDetails;
    }

    public void setRemainingAvailability(Integer remainingAvailability) {
        this.remainingAvailability = remainingAvailability;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTotalAvailability(Integer totalAvailability) {
        this.totalAvailability = totalAvailability;
    }

    public void setUnitPrice(Integer unitPrice) {
        this.unitPrice = unitPrice;
    }

}
