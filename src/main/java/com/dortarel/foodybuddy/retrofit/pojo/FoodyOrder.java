/*
 * Describes one order as Gson maps it from JSON (dish name, order and foody ids, delivery time,
 * names, hub and two image values) and adds two local flags about rating. FoodyRating groups these
 * orders, and both classes are Serializable, so the nested orders can take part when a FoodyRating
 * goes through Java serialization.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodyOrder implements Serializable {


    @SerializedName("dish_name")
    @Expose
    public String dishName;

    /**
     * Boxed Integer, so a missing or null "order_id" stays null and must be checked before
     * unboxing.
     */
    @SerializedName("order_id")
    @Expose
    public Integer orderId;

    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;

    @SerializedName("foody_id")
    @Expose
    public Integer foodyId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    /**
     * Typed as Object, so Gson fills it with whatever the JSON holds, such as a String for text, a
     * Double for a number or a map for an object. Readers must check the type before use.
     */
    @SerializedName("profile_image")
    @Expose
    public Object profileImage;

    @SerializedName("thumb_image")
    @Expose
    public Object thumbImage;

    public boolean isRatingDone;

    public boolean isRatedFive;

    public String getDishName() {
        return dishName;
    }

    public void setDishName(String dishName) {
        this.dishName = dishName;
    }

    public Integer getOrderId() {
        return orderId;
    }

    public void setOrderId(Integer orderId) {
        this.orderId = orderId;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getFoodyId() {
        return foodyId;
    }

    public void setFoodyId(Integer foodyId) {
        this.foodyId = foodyId;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getHubName() {
        return hubName;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public Object getProfileImage() {
        return profileImage;
    }

    public void setProfileImage(Object profileImage) {
        this.profileImage = profileImage;
    }

    public Object getThumbImage() {
        return thumbImage;
    }

    public void setThumbImage(Object thumbImage) {
        this.thumbImage = thumbImage;
    }

    public boolean isRatingDone() {
        return isRatingDone;
    }

    public void setRatingDone(boolean ratingDone) {
        isRatingDone = ratingDone;
    }

    public boolean isRatedFive() {
        return isRatedFive;
    }

    public void setRatedFive(boolean ratedFive) {
        isRatedFive = ratedFive;
    }


}
