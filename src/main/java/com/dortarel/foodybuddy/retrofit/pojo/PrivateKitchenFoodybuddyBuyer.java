package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * One entry in the "foodybuddy_buyers" list of PrivateKitchenMembers. Every field is a String and
 * is null when its key is absent.
 */
public class PrivateKitchenFoodybuddyBuyer {

    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("name")
    @Expose
    public String name;

    @SerializedName("address")
    @Expose
    public String address;

    @SerializedName("locality")
    @Expose
    public String locality;

    @SerializedName("profile")
    @Expose
    public String profile;

    /**
     * Held as a String, so counting or sorting needs parsing first; in string order "10" comes
     * before "9". Gson stores a JSON number here as its text.
     */
    @SerializedName("orders_count")
    @Expose
    public String orders_count;

    /**
     * @return The userId
     */
    public String getUserId() {
        return userId;
    }

    /**
     * @param userId The userId
     */
    public void setUserId(String userId) {
        this.userId = userId;
    }

    /**
     * @return The name
     */
    public String getName() {
        return name;
    }

    /**
     * @param name The name
     */
    public void setName(String name) {
        this.name = name;
    }

    /**
     * @return The address
     */
    public String getAddress() {
        return address;
    }

    /**
     * @param address The address
     */
    public void setAddress(String address) {
        this.address = address;
    }

    /**
     * @return The locality
     */
    public String getLocality() {
        return locality;
    }

    /**
     * @param locality The locality
     */
    public void setLocality(String locality) {
        this.locality = locality;
    }

    /**
     * @return The profile
     */
    public String getProfile() {
        return profile;
    }

    /**
     * @param profile The profile
     */
    public void setProfile(String profile) {
        this.profile = profile;
    }

    /**
     * @return The orders_count
     */
    public String getOrders_count() {
        return orders_count;
    }

    /**
     * @param orders_count The orders_count
     */
    public void setOrders_count(String orders_count) {
        this.orders_count = orders_count;
    }

}
