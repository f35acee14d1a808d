/*
 * Flat model of one trending or gallery photo: image and thumbnail URLs, tag, uploader, engagement
 * counts, and this user's state toward the photo. It implements Serializable so a list can travel
 * in Intent extras, which requires every field type to stay serializable; String, Integer and
 * boolean are. Getters and setters only read and assign, with no defaults or checks. Fields from
 * any source response are simply copied in, so a field that a source does not provide stays null.
 */
package com.dortarel.foodybuddy.utils;

import java.io.Serializable;

/**
 * One trending or gallery photo with its counts, from whichever response listed it. Passed in
 * Intents as a Serializable list.
 */
public class TrendingImagesCombinedData implements Serializable {
    public String description;
    /**
     * image and imageThumb are set independently; nothing here fills one from the other.
     */
    public String image;
    /**
     * Boxed numeric fields stay null until set. Unboxing a null one into an int throws
     * NullPointerException, so readers check for null first.
     */
    public Integer imageId;
    public String imageThumb;
    /**
     * isLiked and isSelected are Integer values rather than booleans. This class stores whatever
     * number it is given.
     */
    public Integer isLiked;
    public Integer tagId;
    public String tagName;
    public Integer totalComments;
    /**
     * Likes, shares and views are kept as strings while totalComments is an Integer. The strings
     * are displayed as received and cannot be added to without parsing.
     */
    public String totalLikes;
    public String totalShares;
    public String totalViews;
    public Integer userId;
    public String userName;
    /**
     * userProfile and userProfileThumb, like the image pair, are two separate strings set
     * independently.
     */
    public String userProfile;
    public String userProfileThumb;
    public Integer isSelected;
    /**
     * love and pass are stored as given. Nothing here relates them to each other or to
     * hasInteracted.
     */
    public Integer love;
    public Integer pass;
    /**
     * The only primitive field. It is false until setHasInteracted is called.
     */
    public boolean hasInteracted;

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public Integer getImageId() {
        return imageId;
    }

    public void setImageId(Integer imageId) {
        this.imageId = imageId;
    }

    public String getImageThumb() {
        return imageThumb;
    }

    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    public Integer getIsLiked() {
        return isLiked;
    }

    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    public Integer getTagId() {
        return tagId;
    }

    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Integer getTotalComments() {
        return totalComments;
    }

    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    public String getTotalLikes() {
        return totalLikes;
    }

    public void setTotalLikes(String totalLikes) {
        this.totalLikes = totalLikes;
    }

    public String getTotalShares() {
        return totalShares;
    }

    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

    public String getTotalViews() {
        return totalViews;
    }

    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserProfile() {
        return userProfile;
    }

    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    public String getUserProfileThumb() {
        return userProfileThumb;
    }

    public void setUserProfileThumb(String userProfileThumb) {
        this.userProfileThumb = userProfileThumb;
    }

    public Integer getIsSelected() {
        return isSelected;
    }

    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    public Integer getLove() {
        return love;
    }

    public void setLove(Integer love) {
        this.love = love;
    }

    public Integer getPass() {
        return pass;
    }

    public void setPass(Integer pass) {
        this.pass = pass;
    }

    public void setHasInteracted(boolean hasInteracted) {
        this.hasInteracted = hasInteracted;
    }
}
