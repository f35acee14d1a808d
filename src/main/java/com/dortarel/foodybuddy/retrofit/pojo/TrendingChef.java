/*
 * Carries one chef record, mapping snake_case JSON keys onto public String fields through
 * @SerializedName. Every field is a String, counts included, so numeric use needs parsing, and any
 * absent key leaves its field null. The getters and setters only read and write those fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingChef {

    /**
     * Kept as a String although it holds a count, so parse it before comparing or summing; as
     * text, "10" sorts before "9".
     */
    @SerializedName("buddy_completed_orders")
    @Expose
    public String buddyCompletedOrders;
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;

    /**
     * Full-size and thumbnail images for the cover and the profile arrive as separate keys, and
     * each can be null on its own.
     */
    @SerializedName("cover")
    @Expose
    public String cover;
    @SerializedName("cover_thumb")
    @Expose
    public String coverThumb;
    /**
     * Also a String; Integer.parseInt throws on null or non-numeric text, so guard any conversion.
     */
    @SerializedName("followers_count")
    @Expose
    public String followersCount;
    /**
     * Raw text of the following key. Nothing here fixes its format, so do not unbox or test it as
     * a Boolean.
     */
    @SerializedName("following")
    @Expose
    public String following;
    @SerializedName("meals_sold_last_week")
    @Expose
    public String mealsSoldLastWeek;
    @SerializedName("profile")
    @Expose
    public String profile;
    @SerializedName("profile_thumb")
    @Expose
    public String profileThumb;

    public String getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public String getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getCover() {
        return cover;
    }

    public String getCoverThumb() {
        return coverThumb;
    }

    public String getFollowersCount() {
        return followersCount;
    }

    public String getFollowing() {
        return following;
    }

    public String getMealsSoldLastWeek() {
        return mealsSoldLastWeek;
    }

    public String getProfile() {
        return profile;
    }

    public String getProfileThumb() {
        return profileThumb;
    }

    public void setBuddyCompletedOrders(String buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setCoverThumb(String coverThumb) {
        this.coverThumb = coverThumb;
    }

    public void setFollowersCount(String followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(String following) {
        this.following = following;
    }

    public void setMealsSoldLastWeek(String mealsSoldLastWeek) {
        this.mealsSoldLastWeek = mealsSoldLastWeek;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setProfileThumb(String profileThumb) {
        this.profileThumb = profileThumb;
    }
}
