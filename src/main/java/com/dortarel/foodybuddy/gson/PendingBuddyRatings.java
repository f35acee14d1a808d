/*
 * Holds one pending rating entry keyed by buddy_id and order_id, along with name and dish_name.
 * Gson fills each field from the matching JSON key, and the accessors return the fields unchanged,
 * so any missing key reads back as null.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingBuddyRatings {
    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * order_id is a String, so two entries must be matched with equals, not ==.
     */
    @SerializedName("order_id")
    @Expose
    public String orderId;

    public String getBuddyId() {
        return buddyId;
    }

    public String getDishName() {
        return dishName;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
