/*
 * Holds one liked-image record from a JSON response. Gson fills it by reflection, writing straight
 * into the public fields by their @SerializedName keys, so parsing never calls the getters or
 * setters. Every numeric field is a boxed Integer, so a key that is missing or null in the JSON
 * leaves the field null rather than zero.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LikedImageDatum {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("tag_id")
    @Expose
    public Integer tagId;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("user_profile")
    @Expose
    public String userProfile;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    /**
     * The four total_ counters must arrive as whole JSON numbers. A value such as 3.5 cannot be
     * read into an Integer, so Gson fails the whole parse.
     */
    @SerializedName("total_views")
    @Expose
    public Integer totalViews;
    @SerializedName("total_likes")
    @Expose
    public Integer totalLikes;
    @SerializedName("total_comments")
    @Expose
    public Integer totalComments;
    @SerializedName("total_shares")
    @Expose
    public Integer totalShares;
    /**
     * Kept as a number, not a Boolean, so a JSON true or false under this key does not parse, and
     * callers compare its integer value.
     */
    @SerializedName("is_liked")
    @Expose
    public Integer isLiked;

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getDescription() {
        return description;
    }

    public String getDishName() {
        return dishName;
    }

    public Integer getId() {
        return id;
    }

    public String getImage() {
        return image;
    }

    /**
     * Unboxing the result to int throws NullPointerException when the JSON had no is_liked value.
     */
    public Integer getIsLiked() {
        return isLiked;
    }

    public Integer getTagId() {
        return tagId;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public Integer getTotalLikes() {
        return totalLikes;
    }

    public Integer getTotalShares() {
        return totalShares;
    }

    public Integer getTotalViews() {
        return totalViews;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    public void setTotalShares(Integer totalShares) {
        this.totalShares = totalShares;
    }

    public void setTotalViews(Integer totalViews) {
        this.totalViews = totalViews;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }
}
