/*
 * Describes one dish awaiting a rating, read from JSON: the buddy id, order id, a name and the
 * dish name. Besides these, two local flags record whether a rating was given and whether it was
 * five. Being Serializable, instances carry those flags along when serialized.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RatingDish implements Serializable {

    @SerializedName("buddy_id")
    @Expose
    public Integer buddyId;
    @SerializedName("order_id")
    @Expose
    public Integer orderId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("dish_name")
    @Expose
    public String dishName;

    /**
     * Neither flag has a Gson annotation; both start false and change only through setRatingDone
     * and setRatedFive. The setters drop the "is" prefix from the field names.
     */
    public boolean isRatingDone;
    public boolean isRatedFive;

    public Integer getBuddyId() {
        return buddyId;
    }

    public String getDishName() {
        return dishName;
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

    public void setBuddyId(Integer buddyId) {
        this.buddyId = buddyId;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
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
