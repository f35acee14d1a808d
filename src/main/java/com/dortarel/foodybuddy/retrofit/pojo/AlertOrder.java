/*
 * Maps one alert entry from JSON: an action id and name, its AlertContent payload, a delivery time
 * string and a seen marker.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AlertOrder {

    /**
     * This field and its accessors keep the snake_case key as their name, unlike the camelCase
     * fields below; in both cases the JSON key comes from the annotation.
     */
    @SerializedName("action_id")
    @Expose
    public Integer action_id;

    @SerializedName("action_name")
    @Expose
    public String actionName;
    @SerializedName("content")
    @Expose
    public AlertContent alertContent;
    @SerializedName("delivery_time")
    @Expose
    public String deliveryTime;
    /**
     * This is a boxed Integer, so an absent key yields null, and unboxing that null to int would
     * throw a NullPointerException.
     */
    @SerializedName("seen")
    @Expose
    public Integer seen;

    public String getActionName() {
        return actionName;
    }

    public void setActionName(String actionName) {
        this.actionName = actionName;
    }

    public Integer getAction_id() {
        return action_id;
    }

    public void setAction_id(Integer action_id) {
        this.action_id = action_id;
    }

    public AlertContent getAlertContent() {
        return alertContent;
    }

    public void setAlertContent(AlertContent alertContent) {
        this.alertContent = alertContent;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    public Integer getSeen() {
        return seen;
    }

    public void setSeen(Integer seen) {
        this.seen = seen;
    }

}
