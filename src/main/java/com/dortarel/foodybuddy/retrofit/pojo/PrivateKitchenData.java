package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Kitchen summary nested under "private_kitchen" in PrivateKitchenParentData. Counts are boxed
 * Integers, so a missing count is null, not 0; check for null before unboxing.
 */
public class PrivateKitchenData {

    /**
     * This is an Integer here, but the same key is a String in PrivateKitchenPlanData, so code
     * that reads both must convert.
     */
    @SerializedName("hubs_count")
    @Expose
    public Integer hubsCount;
    @SerializedName("id")
    @Expose
    public String id;
    @SerializedName("kitchen_type")
    @Expose
    public String kitchenType;
    @SerializedName("plan")
    @Expose
    public String plan;
    @SerializedName("members_count")
    @Expose
    public Integer membersCount;
    @SerializedName("orders_today")
    @Expose
    public Integer ordersToday;
    @SerializedName("orders_total")
    @Expose
    public Integer ordersTotal;
    @SerializedName("security_level")
    @Expose
    public String securityLevel;
    /**
     * Elements are typed Object, so Gson builds generic structures: JSON objects become maps and
     * JSON numbers become Double, so 7 arrives as 7.0. An absent key leaves the list null, not
     * empty.
     */
    @SerializedName("members")
    @Expose
    public List<Object> members = null;
    /**
     * Elements are built the same way as in members. The list is null when the key is absent.
     */
    @SerializedName("join_requests")
    @Expose
    public List<Object> joinRequests = null;

    /**
     * @return The hubsCount
     */
    public Integer getHubsCount() {
        return hubsCount;
    }

    /**
     * @param hubsCount The hubs_count
     */
    public void setHubsCount(Integer hubsCount) {
        this.hubsCount = hubsCount;
    }

    /**
     * @return The id
     */
    public String getId() {
        return id;
    }

    /**
     * @param id The id
     */
    public void setId(String id) {
        this.id = id;
    }

    /**
     * @return The kitchenType
     */
    public String getKitchenType() {
        return kitchenType;
    }

    /**
     * @param kitchenType The kitchen_type
     */
    public void setKitchenType(String kitchenType) {
        this.kitchenType = kitchenType;
    }

    /**
     * @return The plan
     */
    public String getPlan() {
        return plan;
    }

    /**
     * @param plan The plan
     */
    public void setPlan(String plan) {
        this.plan = plan;
    }

    /**
     * @return The membersCount
     */
    public Integer getMembersCount() {
        return membersCount;
    }

    /**
     * @param membersCount The members_count
     */
    public void setMembersCount(Integer membersCount) {
        this.membersCount = membersCount;
    }

    /**
     * @return The ordersToday
     */
    public Integer getOrdersToday() {
        return ordersToday;
    }

    /**
     * @param ordersToday The orders_today
     */
    public void setOrdersToday(Integer ordersToday) {
        this.ordersToday = ordersToday;
    }

    /**
     * @return The ordersTotal
     */
    public Integer getOrdersTotal() {
        return ordersTotal;
    }

    /**
     * @param ordersTotal The orders_total
     */
    public void setOrdersTotal(Integer ordersTotal) {
        this.ordersTotal = ordersTotal;
    }

    /**
     * @return The securityLevel
     */
    public String getSecurityLevel() {
        return securityLevel;
    }

    /**
     * @param securityLevel The security_level
     */
    public void setSecurityLevel(String securityLevel) {
        this.securityLevel = securityLevel;
    }

    /**
     * @return The members
     */
    public List<Object> getMembers() {
        return members;
    }

    /**
     * @param members The members
     */
    public void setMembers(List<Object> members) {
        this.members = members;
    }

    /**
     * @return The joinRequests
     */
    public List<Object> getJoinRequests() {
        return joinRequests;
    }

    /**
     * @param joinRequests The join_requests
     */
    public void setJoinRequests(List<Object> joinRequests) {
        this.joinRequests = joinRequests;
    }

}
