/*
 * Holds one product listing as read from JSON: the item's ids and lookup data, title, description,
 * thumbnail, unit price, availability counts, end times and the buddy offering it. Gson fills the
 * annotated public fields from the snake_case keys named in each @SerializedName, and the getters
 * and setters only read and write those same fields. On top of the wire data it keeps a local cart
 * count. Equality and hashing depend on the item id alone, so collections treat two listings with
 * the same item id as one entry.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ProductListDatum implements Serializable, ClassStoreItem {

    /**
     * Both end times are kept as the raw strings from JSON; nothing in this class parses or
     * compares them.
     */
    @SerializedName("actual_end_time")
    @Expose
    public String actualEndTime;
    /**
     * Arrives as a string, unlike the numeric followersCount, so any arithmetic on it needs
     * parsing first.
     */
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("end_time")
    @Expose
    public String endTime;
    @SerializedName("followers_count")
    @Expose
    public Integer followersCount;
    /**
     * Kept as the number the JSON sends rather than a boolean; callers decide which values count
     * as new.
     */
    @SerializedName("is_new")
    @Expose
    public Integer isNew;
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
    /**
     * Stored independently of totalAvailability; nothing here relates the two counts to each
     * other.
     */
    @SerializedName("remaining_availability")
    @Expose
    public Integer remainingAvailability;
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

    /**
     * Local state with no Gson annotations; it starts at 0 on construction and is changed only
     * through setCartCount.
     */
    public int cartCount = 0;

    /**
     * Two listings are equal when their item ids hold the same int value. Comparing intValue()
     * matters because == on two Integer objects compares references: two separately boxed ids of
     * 500 are different objects, yet 500 == 500 as ints. The argument must be a ProductListDatum,
     * and both sides need a non-null item id.
     */
    public boolean equals(Object object)
    {
        ProductListDatum other = (ProductListDatum)object;
        return (this.getItemId().intValue()==other.getItemId().intValue());
    }

    /**
     * Built from the item id only, matching equals, so equal listings always land in the same hash
     * bucket.
     */
    @Override
    public int hashCode()
    {
        return this.getItemId().hashCode() ;
    }


    public String getActualEndTime() {
        return actualEndTime;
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

    public String getBuddyProfile() {
        return buddyProfile;
    }

    public int getCartCount() {
        return cartCount;
    }

    public String getDescription() {
        return description;
    }

    public String getEndTime() {
        return endTime;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getIsNew() {
        return isNew;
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

    public Integer getRemainingAvailability() {
        return remainingAvailability;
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

    public void setActualEndTime(String actualEndTime) {
        this.actualEndTime = actualEndTime;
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

    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    /**
     * Changing the cart count changes neither equals nor hashCode, so a listing already stored in
     * a HashSet or used as a HashMap key can be updated in place.
     */
    public void setCartCount(int cartCount) {
        this.cartCount = cartCount;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public void setIsNew(Integer isNew) {
        this.isNew = isNew;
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

    public void setRemainingAvailability(Integer remainingAvailability) {
        this.remainingAvailability = remainingAvailability;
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
