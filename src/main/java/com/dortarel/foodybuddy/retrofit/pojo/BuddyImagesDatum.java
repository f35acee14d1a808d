package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Mixed types: ids, flags and most counts are Integer, but total_views and total_shares are
 * String. Gson accepts a quoted whole number such as "5" for the Integer fields. A value like
 * "5.5" or an empty string fails the whole response parse.
 */
public class BuddyImagesDatum {

    @SerializedName("id")
    @Expose
    public Integer id;
    /**
     * An Integer here but a String in BuddyDishDetailsHub. Integer.equals on a String is always
     * false, so convert one side before comparing.
     */
    @SerializedName("tag_id")
    @Expose
    public Integer tagId;
    @SerializedName("user_name")
    @Expose
    public String userName;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("user_profile")
    @Expose
    public String userProfile;
    @SerializedName("user_profile_thumb")
    @Expose
    public String userProfileThumb;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * image and image_thumb are separate strings, and neither falls back to the other here.
     */
    @SerializedName("image")
    @Expose
    public String image;
    @SerializedName("image_thumb")
    @Expose
    public String imageThumb;
    /**
     * love and pass are boxed and null when absent, so unboxing them throws NullPointerException.
     */
    @SerializedName("love")
    @Expose
    public Integer love;
    @SerializedName("pass")
    @Expose
    public Integer pass;
    /**
     * Flags held as Integer, not Boolean. A JSON true or false in these keys fails the parse.
     */
    @SerializedName("is_selected")
    @Expose
    public Integer isSelected;
    @SerializedName("is_liked")
    @Expose
    public Integer isLiked;
    @SerializedName("total_likes")
    @Expose
    public Integer totalLikes;
    @SerializedName("total_comments")
    @Expose
    public Integer totalComments;
    /**
     * Unlike the other totals, views and shares are strings. Compared as text, "1200" sorts before
     * "999", so parse them before comparing with the Integer totals or summing.
     */
    @SerializedName("total_views")
    @Expose
    public String totalViews;
    @SerializedName("total_shares")
    @Expose
    public String totalShares;

    /**
     * 
     * @return
     *     The id
     */
    public Integer getId() {
        return id;
    }

    /**
     * 
     * @param id
     *     The id
     */
    public void setId(Integer id) {
        this.id = id;
    }

    /**
     * 
     * @return
     *     The tagId
     */
    public Integer getTagId() {
        return tagId;
    }

    /**
     * 
     * @param tagId
     *     The tag_id
     */
    public void setTagId(Integer tagId) {
        this.tagId = tagId;
    }

    /**
     * 
     * @return
     *     The userName
     */
    public String getUserName() {
        return userName;
    }

    /**
     * 
     * @param userName
     *     The user_name
     */
    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * 
     * @return
     *     The dishName
     */
    public String getDishName() {
        return dishName;
    }

    /**
     * 
     * @param dishName
     *     The dish_name
     */
    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    /**
     * 
     * @return
     *     The userProfile
     */
    public String getUserProfile() {
        return userProfile;
    }

    /**
     * 
     * @param userProfile
     *     The user_profile
     */
    public void setUserProfile(String userProfile) {
        this.userProfile = userProfile;
    }

    /**
     * 
     * @return
     *     The userProfileThumb
     */
    public String getUserProfileThumb() {
        return userProfileThumb;
    }

    /**
     * 
     * @param userProfileThumb
     *     The user_profile_thumb
     */
    public void setUserProfileThumb(String userProfileThumb) {
        this.userProfileThumb = userProfileThumb;
    }

    /**
     * 
     * @return
     *     The description
     */
    public String getDescription() {
        return description;
    }

    /**
     * 
     * @param description
     *     The description
     */
    public void setDescription(String description) {
        this.description = description;
    }

    /**
     * 
     * @return
     *     The image
     */
    public String getImage() {
        return image;
    }

    /**
     * 
     * @param image
     *     The image
     */
    public void setImage(String image) {
        this.image = image;
    }

    /**
     * 
     * @return
     *     The imageThumb
     */
    public String getImageThumb() {
        return imageThumb;
    }

    /**
     * 
     * @param imageThumb
     *     The image_thumb
     */
    public void setImageThumb(String imageThumb) {
        this.imageThumb = imageThumb;
    }

    /**
     * 
     * @return
     *     The love
     */
    public Integer getLove() {
        return love;
    }

    /**
     * 
     * @param love
     *     The love
     */
    public void setLove(Integer love) {
        this.love = love;
    }

    /**
     * 
     * @return
     *     The pass
     */
    public Integer getPass() {
        return pass;
    }

    /**
     * 
     * @param pass
     *     The pass
     */
    public void setPass(Integer pass) {
        this.pass = pass;
    }

    /**
     * 
     * @return
     *     The isSelected
     */
    public Integer getIsSelected() {
        return isSelected;
    }

    /**
     * 
     * @param isSelected
     *     The is_selected
     */
    public void setIsSelected(Integer isSelected) {
        this.isSelected = isSelected;
    }

    /**
     * 
     * @return
     *     The isLiked
     */
    public Integer getIsLiked() {
        return isLiked;
    }

    /**
     * 
     * @param isLiked
     *     The is_liked
     */
    public void setIsLiked(Integer isLiked) {
        this.isLiked = isLiked;
    }

    /**
     * 
     * @return
     *     The totalLikes
     */
    public Integer getTotalLikes() {
        return totalLikes;
    }

    /**
     * 
     * @param totalLikes
     *     The total_likes
     */
    public void setTotalLikes(Integer totalLikes) {
        this.totalLikes = totalLikes;
    }

    /**
     * 
     * @return
     *     The totalComments
     */
    public Integer getTotalComments() {
        return totalComments;
    }

    /**
     * 
     * @param totalComments
     *     The total_comments
     */
    public void setTotalComments(Integer totalComments) {
        this.totalComments = totalComments;
    }

    /**
     * 
     * @return
     *     The totalViews
     */
    public String getTotalViews() {
        return totalViews;
    }

    /**
     * 
     * @param totalViews
     *     The total_views
     */
    public void setTotalViews(String totalViews) {
        this.totalViews = totalViews;
    }

    /**
     * 
     * @return
     *     The totalShares
     */
    public String getTotalShares() {
        return totalShares;
    }

    /**
     * 
     * @param totalShares
     *     The total_shares
     */
    public void setTotalShares(String totalShares) {
        this.totalShares = totalShares;
    }

}
