/*
 * Holds one chef's row from a request listing as Gson decodes it: ids, name, order and served
 * counts, a dish count, an acceptance rate and a badge image reference. ChefRequestData wraps a
 * list of these under its data key. The numbers are boxed, so absent keys stay null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChefDatum {

    /**
     * Declared as Object, so Gson fills it with whatever the JSON holds: a String for a string, a
     * Double for a number, a LinkedTreeMap for an object, a List for an array, or null. Callers
     * must check its type before casting.
     */
    @SerializedName("buddy_profile")
    @Expose
    public Object buddyProfile;
    @SerializedName("hub_id")
    @Expose
    public Integer hubId;
    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("buddy_name")
    @Expose
    public String buddyName;
    @SerializedName("total_orders")
    @Expose
    public Integer totalOrders;
    @SerializedName("request_served")
    @Expose
    public Integer requestServed;
    @SerializedName("request_dishes_count")
    @Expose
    public Integer requestDishesCount;
    /**
     * Gson matches this camelCase key exactly, unlike the snake_case keys around it.
     */
    @SerializedName("acceptanceRate")
    @Expose
    public Double acceptanceRate;
    @SerializedName("badge_img")
    @Expose
    public String badgeImg;

    public Double getAcceptanceRate() {
        return acceptanceRate;
    }

    public String getBadgeImg() {
        return badgeImg;
    }

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getBuddyName() {
        return buddyName;
    }

    public Object getBuddyProfile() {
        return buddyProfile;
    }

    public Integer getHubId() {
        return hubId;
    }

    public Integer getRequestDishesCount() {
        return requestDishesCount;
    }

    public Integer getRequestServed() {
        return requestServed;
    }

    public Integer getTotalOrders() {
        return totalOrders;
    }

    public void setAcceptanceRate(Double acceptanceRate) {
        this.acceptanceRate = acceptanceRate;
    }

    public void setBadgeImg(String badgeImg) {
        this.badgeImg = badgeImg;
    }

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setBuddyName(String buddyName) {
        this.buddyName = buddyName;
    }

    public void setBuddyProfile(Object buddyProfile) {
        this.buddyProfile = buddyProfile;
    }

    public void setHubId(Integer hubId) {
        this.hubId = hubId;
    }

    public void setRequestDishesCount(Integer requestDishesCount) {
        this.requestDishesCount = requestDishesCount;
    }

    public void setRequestServed(Integer requestServed) {
        this.requestServed = requestServed;
    }

    public void setTotalOrders(Integer totalOrders) {
        this.totalOrders = totalOrders;
    }
}
