/*
 * Describes one product's details as Gson decodes them: ids and lookup fields, the buddy fields,
 * title, description and timing text, price and availability, and three nested lists for images,
 * event details and shipping details. Each public field is filled from the JSON key named in its
 * @SerializedName, and the getters and setters only pass values through, so there is no derived
 * state. ProductDetailsDataResponse carries one instance under its "data" key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductDetailsData {

    /**
     * Integer fields are boxed, so a missing or null key leaves null. A JSON number with a
     * fraction, such as 12.5, makes Gson fail the whole parse rather than round the value.
     */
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
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    /**
     * Declared as Object, so Gson builds whatever the JSON holds: a String for text, a Double for
     * any number, a Map for an object, a List for an array, or null. Callers must check the
     * runtime type before casting; for example, a value of 5 arrives as 5.0.
     */
    @SerializedName("buddy_profile")
    @Expose
    public Object buddyProfile;
    /**
     * Unlike followers_count, this count is declared as a String, so it keeps the JSON text and
     * needs parsing before any arithmetic.
     */
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Delivery date and end time stay as the raw text from the JSON. No format is checked here, so
     * parsing, and any failure it causes, falls to the caller.
     */
    @SerializedName("delivery_date")
    @Expose
    public String deliveryDate;
    @SerializedName("end_time")
    @Expose
    public String endTime;
    @SerializedName("followers_count")
    @Expose
    public Integer followersCount;
    /**
     * Price and both availability counts are whole numbers. Unboxing any of them when it is null
     * throws, so check before arithmetic such as totalAvailability minus remainingAvailability (10
     * - 3 = 7).
     */
    @SerializedName("unit_price")
    @Expose
    public Integer unitPrice;
    @SerializedName("total_availability")
    @Expose
    public Integer totalAvailability;
    @SerializedName("remaining_availability")
    @Expose
    public Integer remainingAvailability;
    /**
     * The three lists start as null and stay null when their keys are absent; only a JSON array,
     * even an empty one, gives a list.
     */
    @SerializedName("images")
    @Expose
    public List<ProductImage> productImages = null;
    @SerializedName("event_other_details")
    @Expose
    public List<ProductEventOtherDetail> productEventOtherDetails = null;
    @SerializedName("shipping_details")
    @Expose
    public List<ProductShippingDetail> productShippingDetails = null;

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

    public String getDeliveryDate() {
        return deliveryDate;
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

    public List<ProductEventOtherDetail> getProductEventOtherDetails() {
        return productEventOtherDetails;
    }

    public List<ProductImage> getProductImages() {
        return productImages;
    }

    public List<ProductShippingDetail> getProductShippingDetails() {
        return productShippingDetails;
    }

    public Integer getRemainingAvailability() {
        return remainingAvailability;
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

    public void setDeliveryDate(String deliveryDate) {
        this.deliveryDate = deliveryDate;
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

    public void setProductEventOtherDetails(List<ProductEventOtherDetail> productEventOtherDetails) {
        this.productEventOtherDetails = productEventOtherDetails;
    }

    public void setProductImages(List<ProductImage> productImages) {
        this.productImages = productImages;
    }

    public void setProductShippingDetails(List<ProductShippingDetail> productShippingDetails) {
        this.productShippingDetails = productShippingDetails;
    }

    public void setRemainingAvailability(Integer remainingAvailability) {
        this.remainingAvailability = remainingAvailability;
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
