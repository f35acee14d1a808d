/*
 * Maps one image post from JSON through Gson: image and thumbnail, description, like, share, view
 * and comment figures, the posting user and the tag. It implements Serializable, so a whole
 * instance can go into an Intent extra or Bundle, since each field type, String or Integer, is
 * itself Serializable. No serialVersionUID is declared, so Java derives one from the class shape,
 * and adding or renaming a field makes earlier serialized copies unreadable.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class TopImage implements Serializable {

    /**
     * Integer rather than int, so it is null when missing. Comparing two Integer ids with ==
     * checks identity and can fail for equal values outside the cached range of -128 to 127; use
     * equals instead.
     */
    @SerializedName("image_id")
    @Expose
    public Integer imageId;
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_thumb")
    @Expose
    public String imageThumb;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Held as an Integer rather than a Boolean, so callers compare numbers, and a missing key
     * gives null.
     */
    @SerializedName("is_liked")
    @Expose
    public Integer isLiked;
    /**
     * Likes, shares and views are Strings while total_comments is an Integer, so the counts need
     * different handling; the three String counts must be parsed before arithmetic.
     */
    @SerializedName("total_likes")
    @Expose
    public String totalLikes;
    @SerializedName("total_shares")
    @Expose
    public String totalShares;
    @SerializedName("total_views")
    @Expose
    public String totalViews;
    @SerializedName("total_comments")
    @Expose
    public Integer totalComments;
    /**
     * An Integer here, while other classes in this package hold user_id as a String, so ids from
     * the two must be converted before matching.
     */
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("user_profile")
    @Expose
    public String userProfile;
    @SerializedName("user_profile_thumb")
    @Expose
    public String userProfileThumb;
    @SerializedName("tag_id")
    @Expose
    public Integer tagId;
    @SerializedName("tag_name")
    @Expose
    public String tagName;

    public String getDescription() {
        return description;
    }

    public String getImage() {
        return image;
    }

    public Integer getImageId() {
        return imageId;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public Integer getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public Integer getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public String getUserProfileThumb() {
        return userProfileThumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public void setUserProfileThumb(String userProfileThumb) {
        this.userProfileThumb = userProfileThumb;
    }
}
