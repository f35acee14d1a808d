/*
 * Gson model for one buying member of a dish: user and dish ids, name, profile, order count and
 * hub name, plus a selection flag. It is Serializable, so it can go into a Bundle or Intent as a
 * whole.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BuyersMember implements Serializable {

    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("dish_id")
    @Expose
    public String dishId;

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("profile")
    @Expose
    public String profile;
    /**
     * The order count is kept as the string the reply sends.
     */
    @SerializedName("orders_count")
    @Expose
    public String ordersCount;

    /**
     * Also a JSON field: starts false and stays false when the reply omits it. setSelected and
     * isSelected change and read it after parsing, so it can hold local selection state.
     */
    @SerializedName("selected")
    @Expose
    public boolean selected=false;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    public String getDishId() {
        return dishId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getName() {
        return name;
    }

    public String getOrdersCount() {
        return ordersCount;
    }

    public String getProfile() {
        return profile;
    }

    public boolean isSelected() {
        return selected;
    }

    public String getUserId() {
        return userId;
    }

    public void setDishId(String dishId) {
        this.dishId = dishId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrdersCount(String ordersCount) {
        this.ordersCount = ordersCount;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }


}
