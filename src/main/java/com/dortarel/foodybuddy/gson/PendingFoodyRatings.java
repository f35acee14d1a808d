/*
 * Holds one pending rating entry keyed by foody_id and order_id, along with name and dish_name.
 * Gson fills each field from the matching JSON key, and the accessors return the fields unchanged,
 * so any missing key reads back as null.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PendingFoodyRatings {
    /**
     * Takes the place of buddy_id in PendingBuddyRatings; the other three keys are the same in
     * both classes.
     */
    @SerializedName("foody_id")
    @Expose
    public String foodyId;
    @SerializedName("order_id")
    @Expose
    public String orderId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("dish_name")
    @Expose
    public String dishName;

    public String getDishName() {
        return dishName;
    }

    public String getFoodyId() {
        return foodyId;
    }

    public String getName() {
        return name;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setFoodyId(String foodyId) {
        this.foodyId = foodyId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
