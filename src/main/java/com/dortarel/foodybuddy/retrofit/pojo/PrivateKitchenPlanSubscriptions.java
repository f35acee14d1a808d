/*
 * Holds one subscription plan row as Gson reads it from JSON: each @SerializedName key fills the
 * matching public field, and the getters and setters only read and write those fields. Every value
 * is kept as a String, including day counts and costs, so callers parse numbers themselves.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Implements Serializable and has only String fields, so an instance can pass through Java
 * serialization whole; Gson itself does not need this interface.
 */
public class PrivateKitchenPlanSubscriptions implements Serializable{

    @SerializedName("plan_name")
    @Expose
    public String plan_name;
    @SerializedName("duration_days")
    @Expose
    public String duration_days;
    @SerializedName("duration_dates")
    @Expose
    public String duration_dates;
    @SerializedName("cost_per_day")
    @Expose
    public String cost_per_day;
    @SerializedName("total_cost")
    @Expose
    public String total_cost;

    public String getCost_per_day() {
        return cost_per_day;
    }

    public String getDuration_dates() {
        return duration_dates;
    }

    public String getDuration_days() {
        return duration_days;
    }

    public String getPlan_name() {
        return plan_name;
    }

    public String getTotal_cost() {
        return total_cost;
    }

    public void setCost_per_day(String cost_per_day) {
        this.cost_per_day = cost_per_day;
    }

    public void setDuration_dates(String duration_dates) {
        this.duration_dates = duration_dates;
    }

    public void setDuration_days(String duration_days) {
        this.duration_days = duration_days;
    }

    public void setPlan_name(String plan_name) {
        this.plan_name = plan_name;
    }

    public void setTotal_cost(String total_cost) {
        this.total_cost = total_cost;
    }
}
