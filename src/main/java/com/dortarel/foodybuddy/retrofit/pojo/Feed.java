/*
 * Models one feed entry as Gson reads it from a JSON object, with a getter and setter for each
 * field and no other logic. Every field except dishDetails is a String, including counts such as
 * likes_count and flags such as is_liked, so callers compare or parse text instead of numbers or
 * booleans. Any key that is absent from the response, or sent as JSON null, leaves its field null.
 * No field has a default, so each getter may return null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Fields are public and the accessors add nothing, so reading a field directly and calling its
 * getter behave the same.
 */
public class Feed {

    /**
     * Ids here are Strings, while FeedAnswer and FeedData in this package use int ids, so
     * comparing across them needs a conversion such as Integer.parseInt or String.valueOf.
     */
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("foody_name")
    @Expose
    public String foodyName;
    @SerializedName("profile")
    @Expose
    public String profile;
    /**
     * The field name liked differs from its key is_liked, and only the SerializedName value binds
     * them. The field can be renamed freely, but changing the annotation string stops Gson from
     * filling it.
     */
    @SerializedName("is_liked")
    @Expose
    public String liked;
    /**
     * Held as text, so any arithmetic needs parsing first, and Integer.parseInt throws
     * NumberFormatException on null, an empty string or non-numeric text.
     */
    @SerializedName("likes_count")
    @Expose
    public String likesCount;
    @SerializedName("user_type")
    @Expose
    public String userType;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    /**
     * Another flag stored as a String. Compare it with equals rather than ==, since a parsed
     * String is a separate object that == need not match against a literal.
     */
    @SerializedName("is_wished")
    @Expose
    public String isWished;
    @SerializedName("feed_type")
    @Expose
    public String feedType;
    /**
     * A count held as text like likesCount, with the same parsing rules.
     */
    @SerializedName("wishes_count")
    @Expose
    public String wishesCount;
    @SerializedName("following")
    @Expose
    public String following;
    @SerializedName("dish_id")
    @Expose
    public String dishId;
    @SerializedName("photo_id")
    @Expose
    public String photoId;
    /**
     * dish_image and dish_image_thumb are separate keys, so either may be null while the other is
     * set.
     */
    @SerializedName("dish_image")
    @Expose
    public String dishImage;
    @SerializedName("dish_image_thumb")
    @Expose
    public String dishImageThumb;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("rating_dish_name")
    @Expose
    public String ratingDishName;
    /**
     * hub_id, hub_name and hub_type are independent keys; nothing here ties them together or
     * checks that they arrive together.
     */
    @SerializedName("hub_id")
    @Expose
    public String hubId;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    @SerializedName("hub_type")
    @Expose
    public String hubType;

    @SerializedName("order_id")
    @Expose
    public String orderId;

    @SerializedName("rating_id")
    @Expose
    public String ratingId;
    @SerializedName("gallery")
    @Expose
    public String gallery;
    @SerializedName("tag_id")
    @Expose
    public String tagId;
    @SerializedName("tag_name")
    @Expose
    public String tagName;
    @SerializedName("wish_id")
    @Expose
    public String wishId;
    @SerializedName("wish_completed")
    @Expose
    public String wishCompleted;
    @SerializedName("block_name")
    @Expose
    public String blockName;
    /**
     * Timestamps stay as the raw server text. Nothing here parses them, so their format is
     * whatever the response sends.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @SerializedName("address_id")
    @Expose
    public String addressId;

    /**
     * This is the only nested object: Gson builds a Dish from the dish_details JSON object. The
     * field stays null when the key is absent, so check it before reading its members.
     */
    @SerializedName("dish_details")
    @Expose
    public Dish dishDetails;

    public String getAddressId() {
        return addressId;
    }

    public String getBlockName() {
        return blockName;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public Dish getDishDetails() {
        return dishDetails;
    }

    public String getDishId() {
        return dishId;
    }

    public String getDishImage() {
        return dishImage;
    }

    public String getDishImageThumb() {
        return dishImageThumb;
    }

    public String getDishName() {
        return dishName;
    }

    public String getFeedType() {
        return feedType;
    }

    public String getFollowing() {
        return following;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getFoodyName() {
        return foodyName;
    }

    public String getGallery() {
        return gallery;
    }

    public String getHubId() {
        return hubId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getHubType() {
        return hubType;
    }

    public String getId() {
        return id;
    }

    public String getIsWished() {
        return isWished;
    }

    public String getLiked() {
        return liked;
    }

    public String getLikesCount() {
        return likesCount;
    }

    public String getOrderId() {
        return orderId;
    }

    public String getPhotoId() {
        return photoId;
    }

    public String getProfile() {
        return profile;
    }

    public String getRatingDishName() {
        return ratingDishName;
    }

    public String getRatingId() {
        return ratingId;
    }

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserType() {
        return userType;
    }

    public String getWishCompleted() {
        return wishCompleted;
    }

    public String getWishId() {
        return wishId;
    }

    public String getWishesCount() {
        return wishesCount;
    }

    /**
     * Setters store the value as given, null included, with no checks or conversion.
     */
    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

    public void setBlockName(String blockName) {
        this.blockName = blockName;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setDishDetails(Dish dishDetails) {
        this.dishDetails = dishDetails;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setDishImage(String dishImage) {
        this.dishImage = dishImage;
    }

    public void setDishImageThumb(String dishImageThumb) {
        this.dishImageThumb = dishImageThumb;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setFeedType(String feedType) {
        this.feedType = feedType;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setFoodyName(String foodyName) {
        this.foodyName = foodyName;
    }

    public void setGallery(String gallery) {
        this.gallery = gallery;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setHubType(String hubType) {
        this.hubType = hubType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsWished(String isWished) {
        this.isWished = isWished;
    }

    public void setLiked(String liked) {
        this.liked = liked;
    }

    public void setLikesCount(String likesCount) {
        this.likesCount = likesCount;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public void setPhotoId(String photoId) {
        this.photoId = photoId;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setRatingDishName(String ratingDishName) {
        this.ratingDishName = ratingDishName;
    }

    public void setRatingId(String ratingId) {
        this.ratingId = ratingId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }

    public void setWishCompleted(String wishCompleted) {
        this.wishCompleted = wishCompleted;
    }

    public void setWishId(String wishId) {
        this.wishId = wishId;
    }

    public void setWishesCount(String wishesCount) {
        this.wishesCount = wishesCount;
    }
}
