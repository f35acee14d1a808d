/*
 * Maps one dish search result from JSON, flattening the dish, its buddy's profile and delivery
 * fields into one object through Gson @SerializedName keys. Every field is a boxed type, so a key
 * missing from the response leaves the field null. Unboxing such a field, for example in
 * arithmetic or an if test, throws NullPointerException. Keys whose names read as flags, such as
 * is_enable, hidden or is_bookmarked, are declared Integer rather than Boolean, so code must
 * compare them as numbers.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SearchDishDatum {

    @Expose
    @SerializedName("description")
    public String description;

    @Expose
    @SerializedName("name")
    public String name;

    @Expose
    @SerializedName("buddy_name")
    public String buddyName;

    @Expose
    @SerializedName("address")
    public String address;

    @Expose
    @SerializedName("landmark")
    public String landmark;

    /**
     * Integer, not Boolean: compare with equals or unbox after a null check, because == between
     * two Integer objects compares references.
     */
    @Expose
    @SerializedName("is_enable")
    public Integer isEnable;

    @Expose
    @SerializedName("buddy_profile")
    public String buddyProfile;

    /**
     * buddyId, dishId, categoryId and the other ids here are Integer, while
     * SaveFoodyPreferencesData carries ids as strings, so moving values between them needs
     * Integer.toString or parsing.
     */
    @Expose
    @SerializedName("buddy_id")
    public Integer buddyId;

    /**
     * Kept as the raw string from the response; no date parsing happens in this class.
     */
    @Expose
    @SerializedName("created_at")
    public String createdAt;

    @Expose
    @SerializedName("address_option")
    public String addressOption;

    @Expose
    @SerializedName("delivery_charge_id")
    public Integer deliveryChargeId;

    /**
     * Like deliveryChargeId, a plain Integer id with no check that the record it names exists.
     */
    @Expose
    @SerializedName("address_id")
    public Integer addressId;

    @Expose
    @SerializedName("locality")
    public String locality;

    @Expose
    @SerializedName("dish_content")
    public String dishContent;

    @Expose
    @SerializedName("dish_id")
    public Integer dishId;

    @Expose
    @SerializedName("dish_type")
    public String dishType;

    @Expose
    @SerializedName("buddy_phone")
    public String buddyPhone;

    @Expose
    @SerializedName("category_id")
    public Integer categoryId;

    /**
     * A numeric id that sits beside the image and imageThumb strings; the three are stored
     * independently and nothing here keeps them consistent.
     */
    @Expose
    @SerializedName("thumb_id")
    public Integer thumbId;

    @Expose
    @SerializedName("image")
    public String image;

    @Expose
    @SerializedName("image_thumb")
    public String imageThumb;

    /**
     * Another Integer flag-like value; a missing key gives null, not zero.
     */
    @Expose
    @SerializedName("is_signature_dish")
    public Integer isSignatureDish;

    @Expose
    @SerializedName("dish_level")
    public String dishLevel;

    @Expose
    @SerializedName("hidden")
    public Integer hidden;

    // buddy information

    @Expose
    @SerializedName("buddy_completed_orders")
    public Integer buddyCompletedOrders;

    @Expose
    @SerializedName("followers_count")
    public Integer followersCount;

    @Expose
    @SerializedName("kitchen_type")
    public String kitchenType;

    /**
     * points, rating and acceptanceRate are Double, so fractional JSON values are kept. The other
     * numeric fields are Integer, and Gson fails to parse a fractional value sent for one of them.
     */
    @Expose
    @SerializedName("points")
    public Double points;

    @Expose
    @SerializedName("rating")
    public Double rating;

    /**
     * This key is camelCase in the JSON while the others are snake_case, so the key cannot be
     * guessed from the field name by the usual pattern.
     */
    @Expose
    @SerializedName("acceptanceRate")
    public Double acceptanceRate;

    @Expose
    @SerializedName("following")
    public Integer following;

    // dish information.

    @Expose
    @SerializedName("delivery_charge")
    public Integer deliveryCharge;

    @Expose
    @SerializedName("bookmarks_count")
    public Integer bookmarksCount;

    @Expose
    @SerializedName("is_bookmarked")
    public Integer isBookmarked;

    @Expose
    @SerializedName("net_cost")
    public Double netCost;

    @Expose
    @SerializedName("private_kitchen_hub_id")
    public Integer privateKitchenHubId;

    @Expose
    @SerializedName("tag_id")
    public Integer tagId;

    @Expose
    @SerializedName("is_in_sellers_private_kitchen")
    public Integer isInSellersPK;

    @Expose
    @SerializedName("request_served")
    public Integer requestServed;

    /**
     * Getters return the boxed fields as stored, so any of them can return null. Each of the 39
     * fields has one getter and one setter, listed alphabetically rather than in field order.
     */
    public Double getAcceptanceRate() {
        return acceptanceRate;
    }

    public String getAddress() {
        return address;
    }

    public Integer getAddressId() {
        return addressId;
    }

    public String getAddressOption() {
        return addressOption;
    }

    public Integer getBookmarksCount() {
        return bookmarksCount;
    }

    public Integer getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyPhone() {
        return buddyPhone;
    }

    public String getBuddyProfile() {
        return buddyProfile;
    }

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Integer getDeliveryCharge() {
        return deliveryCharge;
    }

    public Integer getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public String getDescription() {
        return description;
    }

    public String getDishContent() {
        return dishContent;
    }

    public Integer getDishId() {
        return dishId;
    }

    public String getDishLevel() {
        return dishLevel;
    }

    public String getDishType() {
        return dishType;
    }

    public Integer getFollowersCount() {
        return followersCount;
    }

    public Integer getFollowing() {
        return following;
    }

    public Integer getHidden() {
        return hidden;
    }

    public String getImage() {
        return image;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public Integer getIsBookmarked() {
        return isBookmarked;
    }

    public Integer getIsEnable() {
        return isEnable;
    }

    /**
     * The getter follows the field name, not the JSON key, so searching for the key text will not
     * find it.
     */
    public Integer getIsInSellersPK() {
        return isInSellersPK;
    }

    public Integer getIsSignatureDish() {
        return isSignatureDish;
    }

    public String getKitchenType() {
        return kitchenType;
    }

    public String getLandmark() {
        return landmark;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public Double getNetCost() {
        return netCost;
    }

    public Double getPoints() {
        return points;
    }

    public Integer getPrivateKitchenHubId() {
        return privateKitchenHubId;
    }

    public Double getRating() {
        return rating;
    }

    public Integer getRequestServed() {
        return requestServed;
    }

    public Integer getTagId() {
        return tagId;
    }

    public Integer getThumbId() {
        return thumbId;
    }

    public void setAcceptanceRate(Double acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setAddressId(Integer addressId) {
        this.addressId = addressId;
    }

    public void setAddressOption(String addressOption) {
        this.addressOption = addressOption;
    }

    public void setBookmarksCount(Integer bookmarksCount) {
        this.bookmarksCount = bookmarksCount;
    }

    public void setBuddyCompletedOrders(Integer buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyPhone(String buddyPhone) {
        this.buddyPhone = buddyPhone;
    }

    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDeliveryCharge(Integer deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryChargeId(Integer deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishContent(String dishContent) {
        this.dishContent = dishContent;
    }

    public void setDishId(Integer dishId) {
        this.dishId = dishId;
    }

    public void setDishLevel(String dishLevel) {
        this.dishLevel = dishLevel;
    }

    public void setDishType(String dishType) {
        this.dishType = dishType;
    }

    public void setFollowersCount(Integer followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(Integer following) {
        this.following = following;
    }

    public void setHidden(Integer hidden) {
        this.hidden = hidden;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setIsBookmarked(Integer isBookmarked) {
        this.isBookmarked = isBookmarked;
    }

    public void setIsEnable(Integer isEnable) {
        this.isEnable = isEnable;
    }

    public void setIsInSellersPK(Integer isInSellersPK) {
        this.isInSellersPK = isInSellersPK;
    }

    public void setIsSignatureDish(Integer isSignatureDish) {
        this.isSignatureDish = isSignatureDish;
    }

    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setLandmark(String landmark) {
        this.landmark = landmark;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }

    /**
     * Takes a Double, so an int argument such as 120 does not compile; Java does not box an int to
     * Double, so pass 120.0.
     */
    public void setNetCost(Double netCost) {
        this.netCost = netCost;
    }

    public void setPoints(Double points) {
        this.points = points;
    }

    public void setPrivateKitchenHubId(Integer privateKitchenHubId) {
        this.privateKitchenHubId = privateKitchenHubId;
    }

    public void setRating(Double rating) {
        this.rating = rating;
    }

    public void setRequestServed(Integer requestServed) {
        this.requestServed = requestServed;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    /**
     * Like every setter here, accepts null and stores it as-is.
     */
    public void setThumbId(Integer thumbId) {
        this.thumbId = thumbId;
    }
}
