/*
 * Describes one delivery awaiting a rating, read from JSON: the foody id, order id, hub name,
 * delivery time, dish name and a name. Two local flags record the rating state. Gson fills the
 * annotated fields, and the accessors only read and write all of them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingFoody implements Serializable{

    @SerializedName("foody_id")
    @Expose
    public Integer foodyId;
    @SerializedName("order_id")
    @Expose
    public Integer orderId;
    @SerializedName("hub_name")
    @Expose
    public String hubName;
    /**
     * Kept as the raw string from JSON; nothing here parses it into a time value.
     */
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    @SerializedName("dish_name")
    @Expose
    public String dishName;
    @SerializedName("name")
    @Expose
    public String name;

    /**
     * These flags are not read from JSON and start false. They change only through setRatingDone
     * and setRatedFive, whose names drop the "is" prefix.
     */
    public boolean isRatingDone;
    public boolean isRatedFive;

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public String getDishName() {
        return dishName;
    }

    public Integer getFoodyId() {
        return foodyId;
    }

    public String getHubName() {
        return hubName;
    }

    public String getName() {
        return name;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public boolean isRatedFive() {
        return isRatedFive;
    }

    public boolean isRatingDone() {
        return isRatingDone;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public void setFoodyId(Integer foodyId) {
        this.foodyId = foodyId;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public void setRatedFive(boolean ratedFive) {
        isRatedFive = ratedFive;
    }

    public void setRatingDone(boolean ratingDone) {
        isRatingDone = ratingDone;
    }

}
