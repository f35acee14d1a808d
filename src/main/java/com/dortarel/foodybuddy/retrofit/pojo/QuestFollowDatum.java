/*
 * Describes one buddy in a follow list: ids, name, profile strings, order and follower counts, and
 * a following value. Unlike most sibling classes, the numeric fields are primitive ints. Gson
 * fills them, and the accessors only pass them through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class QuestFollowDatum {

    /**
     * Primitive ints can never be null. When a key is absent, Gson leaves the field at its default
     * of 0, so a 0 here may mean either a real zero or a missing value.
     */
    @SerializedName("buddy_completed_orders")
    @Expose
    public int buddyCompletedOrders;
    @SerializedName("buddy_id")
    @Expose
    public int buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("buddy_profile")
    @Expose
    public String buddyProfile;
    @SerializedName("buddy_profile_thumb")
    @Expose
    public String buddyProfileThumb;
    @SerializedName("followers_count")
    @Expose
    public int followersCount;
    /**
     * Kept as a number rather than a boolean; this class attaches no meaning to particular values.
     */
    @SerializedName("following")
    @Expose
    public int following;

    public int getBuddyCompletedOrders() {
        return buddyCompletedOrders;
    }

    public int getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public String getBuddyProfile() {
        return buddyProfile;
    }

    public String getBuddyProfileThumb() {
        return buddyProfileThumb;
    }

    public int getFollowersCount() {
        return followersCount;
    }

    public int getFollowing() {
        return following;
    }

    public void setBuddyCompletedOrders(int buddyCompletedOrders) {
        this.buddyCompletedOrders = buddyCompletedOrders;
    }

    public void setBuddyId(int buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyProfile(String buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setBuddyProfileThumb(String buddyProfileThumb) {
        this.buddyProfileThumb = buddyProfileThumb;
    }

    public void setFollowersCount(int followersCount) {
        this.followersCount = followersCount;
    }

    public void setFollowing(int following) {
        this.following = following;
    }

}
