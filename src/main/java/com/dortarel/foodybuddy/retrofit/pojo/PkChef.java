/*
 * Maps one JSON object, keyed by pk_id and buddy_id, to its cuisine names, counts and two image
 * strings, with getters and setters over the same public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PkChef {

    /**
     * Defaults to null, so a missing cuisine key gives null rather than an empty list, and callers
     * looping over it must check first.
     */
    @SerializedName("cuisine")
    @Expose
    public List<String> cuisine = null;

    /**
     * The numeric fields are boxed Integers that stay null when their key is absent; assigning one
     * to an int unboxes it and throws NullPointerException in that case.
     */
    @SerializedName("pk_id")
    @Expose
    public Integer pkId;

    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;

    @SerializedName("buddy_name")
    @Expose
    public String buddyName;

    @SerializedName("pk_users")
    @Expose
    public Integer pkUsers;

    @SerializedName("orders")
    @Expose
    public Integer orders;

    /**
     * Both image fields hold the strings exactly as sent; nothing in this class resolves or checks
     * them.
     */
    @SerializedName("thumb_image")
    @Expose
    public String thumbImage;

    @SerializedName("profile_image")
    @Expose
    public String profileImage;

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public List<String> getCuisine() {
        return cuisine;
    }

    public Integer getOrders() {
        return orders;
    }

    public Integer getPkId() {
        return pkId;
    }

    public Integer getPkUsers() {
        return pkUsers;
    }

    public String getProfileImage() {
        return profileImage;
    }

    public String getThumbImage() {
        return thumbImage;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setCuisine(List<String> cuisine) {
        this.cuisine = cuisine;
    }

    public void setOrders(Integer orders) {
        this.orders = orders;
    }

    public void setPkId(Integer pkId) {
        this.pkId = pkId;
    }

    public void setPkUsers(Integer pkUsers) {
        this.pkUsers = pkUsers;
    }

    public void setProfileImage(String profileImage) {
        this.profileImage = profileImage;
    }

    public void setThumbImage(String thumbImage) {
        this.thumbImage = thumbImage;
    }
}
