/*
 * Describes a private kitchen's settings as Gson decodes them: its id and status, three nested
 * settings objects for kitchen type, plan and security level, a set of counters, and the member
 * and request lists. Gson writes the public fields directly from the JSON keys named in
 * @SerializedName, so the accessor names play no part in parsing. The counters arrive as Strings
 * and must be parsed by callers.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PrivateKitchenSettings {

    @SerializedName("id")
    @Expose
    public String id;
    /**
     * Here "kitchen_type", "plan" and "security_level" are read as nested JSON objects.
     * PrivateKitchenStop reads the same keys as plain strings, so one JSON shape cannot serve both
     * classes.
     */
    @SerializedName("kitchen_type")
    @Expose
    public KitchenTypeSettings kitchenType;
    @SerializedName("plan")
    @Expose
    public PlanSettings plan;
    @SerializedName("security_level")
    @Expose
    public SecurityLevelSettings securityLevel;
    @SerializedName("status")
    @Expose
    public String status;
    /**
     * Counts are Strings: Gson stores a JSON number such as 3 as the text "3". A caller needs
     * Integer.parseInt before doing arithmetic, and that call throws on an empty or non-numeric
     * value.
     */
    @SerializedName("hubs_count")
    @Expose
    public String hubsCount;
    @SerializedName("members_count")
    @Expose
    public String membersCount;
    @SerializedName("today_orders_count")
    @Expose
    public String todayOrdersCount;
    @SerializedName("total_orders_count")
    @Expose
    public String totalOrdersCount;
    @SerializedName("unread_notifications_count")
    @Expose
    public String unreadNotificationsCount;
    /**
     * The JSON key is "requests_count", but the field and accessors drop the s. Renaming the field
     * is harmless, but changing the annotation changes which key is read.
     */
    @SerializedName("requests_count")
    @Expose
    public String requestCount;
    /**
     * Starts as null and stays null when the key is absent, so callers must check before
     * iterating; a JSON empty array gives an empty list instead.
     */
    @SerializedName("members")
    @Expose
    public List<Member> members = null;
    @SerializedName("requests")
    @Expose
    public List<MemberRequest> requests = null;

    public String getHubsCount() {
        return hubsCount;
    }

    public String getId() {
        return id;
    }

    public KitchenTypeSettings getKitchenTypeSettings() {
        return kitchenType;
    }

    public List<Member> getMembers() {
        return members;
    }

    public String getMembersCount() {
        return membersCount;
    }

    public PlanSettings getPlanSettings() {
        return plan;
    }

    public String getRequestCount() {
        return requestCount;
    }

    public List<MemberRequest> getRequests() {
        return requests;
    }

    public SecurityLevelSettings getSecurityLevelSettings() {
        return securityLevel;
    }

    public String getStatus() {
        return status;
    }

    public String getTodayOrdersCount() {
        return todayOrdersCount;
    }

    public String getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public String getUnreadNotificationsCount() {
        return unreadNotificationsCount;
    }

    public void setHubsCount(String hubsCount) {
        this.hubsCount = hubsCount;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setKitchenTypeSettings(KitchenTypeSettings kitchenType) {
        this.kitchenType = kitchenType;
    }

    public void setMembers(List<Member> members) {
        this.members = members;
    }

    public void setMembersCount(String membersCount) {
        this.membersCount = membersCount;
    }

    public void setPlanSettings(PlanSettings plan) {
        this.plan = plan;
    }

    public void setRequestCount(String requestCount) {
        this.requestCount = requestCount;
    }

    public void setRequests(List<MemberRequest> requests) {
        this.requests = requests;
    }

    public void setSecurityLevelSettings(SecurityLevelSettings securityLevel) {
        this.securityLevel = securityLevel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setTodayOrdersCount(String todayOrdersCount) {
        this.todayOrdersCount = todayOrdersCount;
    }

    public void setTotalOrdersCount(String totalOrdersCount) {
        this.totalOrdersCount = totalOrdersCount;
    }

    public void setUnreadNotificationsCount(String unreadNotificationsCount) {
        this.unreadNotificationsCount = unreadNotificationsCount;
    }
}
