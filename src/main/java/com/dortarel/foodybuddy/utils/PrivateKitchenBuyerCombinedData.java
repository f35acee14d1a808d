/*
 * Maps one buyer's JSON record through Gson: address, locality, name, order count, profile and
 * user id, all as strings.
 */
package com.dortarel.foodybuddy.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenBuyerCombinedData {

    @SerializedName("address")
    @Expose
    public String address;
    @SerializedName("locality")
    @Expose
    public String locality;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * The order count arrives as a string and is never parsed here, so "12" stays text and callers
     * convert it before doing arithmetic.
     */
    @SerializedName("orders_count")
    @Expose
    public String orders_count;
    @SerializedName("profile")
    @Expose
    public String profile;
    /**
     * This is the one field whose name differs from its JSON key; every other field matches its
     * key exactly.
     */
    @SerializedName("user_id")
    @Expose
    public String userId;

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getOrders_count() {
        return orders_count;
    }

    public void setOrders_count(String orders_count) {
        this.orders_count = orders_count;
    }

    public String getProfile() {
        return profile;
    }

    public void setProfile(String profile) {
        this.profile = profile;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

}
