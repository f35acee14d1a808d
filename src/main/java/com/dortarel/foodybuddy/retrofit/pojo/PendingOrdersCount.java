/*
 * Holds one decoded JSON response of order, dish, request and quest counters, plus a few related
 * lists, each mapped key by key through Gson's @SerializedName. Gson fills the public fields
 * directly, and the getters and setters only read and write those same fields, so either path sees
 * the same state. When a key is missing from the JSON, fields with no initializer stay null or
 * false. Fields initialized to "0" or 0 keep that value, because Gson starts from the class's
 * no-arg constructor.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PendingOrdersCount {

    /**
     * This is a primitive boolean, so a response without is_request_enabled leaves it false rather
     * than null.
     */
    @SerializedName("is_request_enabled")
    @Expose
    public boolean requestEnabled;

    @SerializedName("counts")
    @Expose
    public Counts counts;

    /**
     * Kept as the raw string from the response; no date parsing happens in this class.
     */
    @SerializedName("last_updated_at")
    @Expose
    public String lastUpdatedAt;

    @SerializedName("quest_level")
    @Expose
    public String questLevel;

    /**
     * Order and dish counts are split between String and Integer fields, so a caller adding them
     * must parse the String ones first; for example, todayDishes "3" becomes 3 only after
     * Integer.parseInt.
     */
    @SerializedName("active_dishes_count")
    @Expose
    public String activeDishesCount = "0";

    @SerializedName("orders_received")
    @Expose
    public String ordersReceived = "0";

    @SerializedName("today_orders")
    @Expose
    public Integer todayOrders = 0;

    @SerializedName("today_dishes")
    @Expose
    public String todayDishes = "0";

    @SerializedName("tomorrow_orders")
    @Expose
    public Integer tomorrowOrders = 0;

    @SerializedName("tomorrow_dishes")
    @Expose
    public String tomorrowDishes = "0";

    @SerializedName("other_orders")
    @Expose
    public Integer otherOrders = 0;

    @SerializedName("other_day_dishes")
    @Expose
    public String otherDayDishes = "0";

    @SerializedName("pending_servings")
    @Expose
    public Integer pendingServings = 0;

    /**
     * The JSON key request_received is singular while the field is plural; the annotation, not the
     * field name, decides which key fills this field.
     */
    @SerializedName("request_received")
    @Expose
    public String requestsReceived = "0";

    /**
     * Filled from weekly_days_count, so renaming the field leaves the JSON mapping unchanged.
     */
    @SerializedName("weekly_days_count")
    @Expose
    public String daysCount = "0";


    /**
     * The three lists default to null, not to an empty list, so code that iterates them must check
     * for null when the key is absent.
     */
    @SerializedName("request")
    @Expose
    public List<Request> request = null;

    @SerializedName("unseen_quest_rewards")
    @Expose
    public List<UnseenQuestReward> rewards = null;

    @SerializedName("recent_quest")
    @Expose
    public List<RecentQuest> recentQuest = null;

    public String getActiveDishesCount() {
        return activeDishesCount;
    }

    public Counts getCounts() {
        return counts;
    }

    public String getDaysCount() {
        return daysCount;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public String getOrdersReceived() {
        return ordersReceived;
    }

    public String getOtherDayDishes() {
        return otherDayDishes;
    }

    public Integer getOtherOrders() {
        return otherOrders;
    }

    public Integer getPendingServings() {
        return pendingServings;
    }

    public String getQuestLevel() {
        return questLevel;
    }

    public List<RecentQuest> getRecentQuest() {
        return recentQuest;
    }

    public List<Request> getRequest() {
        return request;
    }

    public String getRequestsReceived() {
        return requestsReceived;
    }

    public List<UnseenQuestReward> getRewards() {
        return rewards;
    }

    public String getTodayDishes() {
        return todayDishes;
    }

    public Integer getTodayOrders() {
        return todayOrders;
    }

    public String getTomorrowDishes() {
        return tomorrowDishes;
    }

    public Integer getTomorrowOrders() {
        return tomorrowOrders;
    }

    public boolean isRequestEnabled() {
        return requestEnabled;
    }

    public void setActiveDishesCount(String activeDishesCount) {
        this.activeDishesCount = activeDishesCount;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }

    public void setDaysCount(String daysCount) {
        this.daysCount = daysCount;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setOrdersReceived(String ordersReceived) {
        this.ordersReceived = ordersReceived;
    }

    public void setOtherDayDishes(String otherDayDishes) {
        this.otherDayDishes = otherDayDishes;
    }

    public void setOtherOrders(Integer otherOrders) {
        this.otherOrders = otherOrders;
    }

    public void setPendingServings(Integer pendingServings) {
        this.pendingServings = pendingServings;
    }

    public void setQuestLevel(String questLevel) {
        this.questLevel = questLevel;
    }

    public void setRecentQuest(List<RecentQuest> recentQuest) {
        this.recentQuest = recentQuest;
    }

    public void setRequest(List<Request> request) {
        this.request = request;
    }

    public void setRequestEnabled(boolean requestEnabled) {
        this.requestEnabled = requestEnabled;
    }

    public void setRequestsReceived(String requestsReceived) {
        this.requestsReceived = requestsReceived;
    }

    public void setRewards(List<UnseenQuestReward> rewards) {
        this.rewards = rewards;
    }

    public void setTodayDishes(String todayDishes) {
        this.todayDishes = todayDishes;
    }

    public void setTodayOrders(Integer todayOrders) {
        this.todayOrders = todayOrders;
    }

    public void setTomorrowDishes(String tomorrowDishes) {
        this.tomorrowDishes = tomorrowDishes;
    }

    public void setTomorrowOrders(Integer tomorrowOrders) {
        this.tomorrowOrders = tomorrowOrders;
    }
}
