/*
 * Records one rating item as a buddy id, name, order id and dish name, plus two separate booleans
 * for rated and rating-done state.
 */
package com.dortarel.foodybuddy.utils;

public class RatingDummyData {
    public String buddyId;
    public String name;
    public String orderId;
    public String dishName;
    /**
     * Both flags start false and are set independently, so neither setter changes the other.
     */
    public boolean isRated;
    public boolean ratingDone;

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

    public boolean isRated() {
        return isRated;
    }

    public boolean isRatingDone() {
        return ratingDone;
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

    /**
     * The setter is named setRated and the getter isRated, yet both touch the isRated field.
     */
    public void setRated(boolean rated) {
        isRated = rated;
    }

    public void setRatingDone(boolean ratingDone) {
        this.ratingDone = ratingDone;
    }
}
