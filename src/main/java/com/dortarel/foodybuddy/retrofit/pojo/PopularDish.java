/*
 * Holds one dish record decoded from JSON by Gson, with each field bound to its key through
 * @SerializedName. The getters and setters only read and write the public fields, so code may also
 * use the fields directly, and neither path validates or converts values. Every numeric field is a
 * boxed Integer or Double, so a key that is missing from the payload, or is JSON null, leaves the
 * field null rather than zero.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularDish {

    @SerializedName("acceptanceRate")
    @Expose
    public Double acceptanceRate;
    /**
     * The address text, address_id and address_option arrive as separate keys, and nothing here
     * keeps them consistent, so a record can carry one without the others.
     */
    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("address_id")
    @Expose
    public Integer addressId;
    @SerializedName("address_option")
    @Expose
    public String addressOption;
    /**
     * Count fields such as bookmarks_count, followers_count and buddy_completed_orders are stored
     * exactly as sent. A missing key yields null, so a caller that unboxes one into an int must
     * check for null first or it gets a NullPointerException.
     */
    @SerializedName("bookmarks_count")
    @Expose
    public Integer bookmarksCount;
    @SerializedName("buddy_completed_orders")
    @Expose
    public Integer buddyCompletedOrders;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_phone")
    @Expose
    public String buddyPhone;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    /**
     * created_at stays a raw String, and this class never parses it, so any date formatting or
     * comparison is left to callers.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    /**
     * Amounts such as delivery_charge and net_cost are Doubles, so a JSON integer such as 40 is
     * read as 40.0.
     */
    @SerializedName("delivery_charge")
    @Expose
    public Double deliveryCharge;
    @SerializedName("delivery_charge_id")
    @Expose
    public Integer deliveryChargeId;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * dish_accepted is an Integer, so it keeps whatever number the payload sends, and the class
     * places no bound on it.
     */
    @SerializedName("dish_accepted")
    @Expose
    public Integer dishAccepted;
    @SerializedName("dish_content")
    @Expose
    public String dishContent;
    @SerializedName("dish_id")
    @Expose
    public Integer dishId;
    @SerializedName("dish_level")
    @Expose
    public String dishLevel;
    @SerializedName("dish_type")
    @Expose
    public String dishType;
    @SerializedName("followers_count")
    @Expose
    public Integer followersCount;
    @SerializedName("following")
    @Expose
    public Integer following;
    @SerializedName("hidden")
    @Expose
    public Integer hidden;
    /**
     * image and image_thumb are plain strings, and nothing checks that they are well-formed.
     */
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_thumb")
    @Expose
    public String imageThumb;
    /**
     * Flag-like keys such as is_bookmarked, is_enable, is_signature_dish and hidden are Integers,
     * not booleans, so the code reads whatever number the payload holds. A JSON true or false
     * under one of these keys makes Gson's number parsing fail with a JsonSyntaxException.
     */
    @SerializedName("is_bookmarked")
    @Expose
    public Integer isBookmarked;
    @SerializedName("is_enable")
    @Expose
    public Integer isEnable;
    /**
     * The Java name isInSellersPK is shorter than its JSON key is_in_sellers_private_kitchen. Code
     * that reads the raw JSON or builds it by hand must use the long key.
     */
    @SerializedName("is_in_sellers_private_kitchen")
    @Expose
    public Integer isInSellersPK;
    @SerializedName("is_signature_dish")
    @Expose
    public Integer isSignatureDish;
    @SerializedName("kitchen_type")
    @Expose
    public String kitchenType;
    @SerializedName("landmark")
    @Expose
    public String landmark;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("net_cost")
    @Expose
    public Double netCost;
    /**
     * points and rating are Doubles, and this class applies no range or rounding to them.
     */
    @SerializedName("points")
    @Expose
    public Double points;
    @SerializedName("private_kitchen_hub_id")
    @Expose
    public Integer privateKitchenHubId;
    @SerializedName("rating")
    @Expose
    public Double rating;
    @SerializedName("request_served")
    @Expose
    public Integer requestServed;
    @SerializedName("tag_id")
    @Expose
    public Integer tagId;
    @SerializedName("thumb_id")
    @Expose
    public Integer thumbId;

    /**
     * Each getter returns its field unchanged, including null for any key the payload left out,
     * and no default is substituted.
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

    public Double getDeliveryCharge() {
        return deliveryCharge;
    }

    public Integer getDeliveryChargeId() {
        return deliveryChargeId;
    }

    public String getDescription() {
        return description;
    }

    public Integer getDishAccepted() {
        return dishAccepted;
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
     * Returns the field mapped from is_in_sellers_private_kitchen. This getter's name follows the
     * short Java field name, not the JSON key.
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

    /**
     * Each setter assigns without checks, so any value, including null, replaces the decoded one
     * and is written back if the object is serialized again.
     */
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

    public void setDeliveryCharge(Double deliveryCharge) {
        this.deliveryCharge = deliveryCharge;
    }

    public void setDeliveryChargeId(Integer deliveryChargeId) {
        this.deliveryChargeId = deliveryChargeId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishAccepted(Integer dishAccepted) {
        this.dishAccepted = dishAccepted;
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

    /**
     * Even after this setter runs, serialization still writes the value under the long key
     * is_in_sellers_private_kitchen.
     */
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

    public void setThumbId(Integer thumbId) {
        this.thumbId = thumbId;
    }

}
