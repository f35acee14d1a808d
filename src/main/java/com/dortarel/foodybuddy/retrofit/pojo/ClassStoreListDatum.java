/*
 * Holds one store listing entry as parsed from JSON by Gson, mapping each snake_case key through
 * @SerializedName onto a public field. All fields except cartCount come from the server payload.
 * cartCount is local state that starts at 0 and changes only through setCartCount. equals compares
 * entries by item id alone, so collection lookups such as contains or indexOf treat two entries
 * with the same id as the same item even when their cart counts differ. Implementing Serializable
 * lets a whole entry, cart count included, be passed between components with Java serialization.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Serializable only succeeds when the values held in the Object-typed fields are themselves
 * serializable, because Java serialization walks every non-transient field.
 */
public class ClassStoreListDatum implements Serializable, ClassStoreItem {

    @SerializedName("actual_start_time")
    @Expose
    public String actualStartTime;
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
     * Declared as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a
     * map or a list. Callers must check the runtime type before casting.
     */
    @SerializedName("buddy_profile")
    @Expose
    public Object buddyProfile;
    @SerializedName("delivery_date")
    @Expose
    public String deliveryDate;
    /**
     * Also typed Object, unlike the String description in CookingClassData, so its runtime type
     * follows the JSON value that was received.
     */
    @SerializedName("description")
    @Expose
    public Object description;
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
    @SerializedName("locality")
    @Expose
    public String locality;
    /**
     * Both availability counts arrive as boxed Integers and stay null when the key is absent.
     * Unboxing them for arithmetic such as total minus remaining then throws NullPointerException.
     */
    @SerializedName("remaining_availability")
    @Expose
    public Integer remainingAvailability;
    @SerializedName("start_time")
    @Expose
    public String startTime;
    @SerializedName("thumb_image")
    @Expose
    public String thumbImage;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("total_availability")
    @Expose
    public Integer totalAvailability;
    @SerializedName("unit_price")
    @Expose
    public Integer unitPrice;

    public int cartCount = 0;

    /**
     * Equality depends only on itemId. For example, an entry with itemId 42 and cartCount 3 equals
     * another with itemId 42 and cartCount 0. The argument must be a ClassStoreListDatum whose
     * itemId is non-null, and this entry's itemId must also be non-null.
     */
    @Override
    public boolean equals(Object obj) {
        ClassStoreListDatum classStoreListDatum = (ClassStoreListDatum) obj;
        // intValue() compares the numbers themselves. Using == on two Integer objects would
        // compare references, which only matches for values Java caches, such as 100, and can
        // differ for larger ids such as 1000.
        return getItemId().intValue() == classStoreListDatum.getItemId().intValue();
    }

    public String getActualStartTime() {
        return actualStartTime;
    }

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

    public int getCartCount() {
        return cartCount;
    }

    public String getDeliveryDate() {
        return deliveryDate;
    }

    public Object getDescription() {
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

    public String getLocality() {
        return locality;
    }

    public Integer getRemainingAvailability() {
        return remainingAvailability;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getThumbImage() {
        return thumbImage;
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

    public void setActualStartTime(String actualStartTime) {
        this.actualStartTime = actualStartTime;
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

    /**
     * Updates only the local count. No other field changes and equality is unaffected.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
    }

    public void setDescription(Object description) {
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

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setRemainingAvailability(Integer remainingAvailability) {
        this.remainingAvailability = remainingAvailability;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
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
