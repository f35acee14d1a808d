/*
 * Collects confirmed-order and weekly-planner counts as Gson reads them. Most counts arrive as
 * strings and start at "0", so a key absent from the reply keeps "0" when Gson builds the object
 * through its no-argument constructor. getTotalWeeklyConfirmedOrders and getTotalWeeklyOrders
 * parse the weekly-planner strings and add them. Both fall back to 0 when any value is not a plain
 * integer.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MyOrdersCount {
    /**
     * String rather than int, so callers parse it themselves. The "0" default holds only when the
     * key is absent, because a JSON null would overwrite it with null.
     */
    @SerializedName("confirmed_orders_count")
    @Expose
    public String confirmedOrdersCount = "0";

    ///////////////////// Today,Tomorrow, others Confirmed order count///////////////////////////////////
    @SerializedName("today_confirmed_orders")
    @Expose
    public String todayConfirmedOrders = "0";

    @SerializedName("tomorrow_confirmed_orders")
    @Expose
    public String tomorrowConfirmedOrders = "0";

    @SerializedName("other_confirmed_orders")
    @Expose
    public String otherConfirmedOrders = "0";

    /**
     * The only count read as a number here, so a missing request_sent key leaves 0.
     */
    @SerializedName("request_sent")
    @Expose
    public int requestSent = 0;

    //////////////////////// Today,Tomorrow, others weekly planner count////////////////////////////////////////
    @SerializedName("today_weekly_planner_orders")
    @Expose
    public String todayWeeklyPlannerCount = "0";

    @SerializedName("tomorrow_weekly_planner_orders")
    @Expose
    public String tomorrowWeeklyPlannerCount = "0";

    @SerializedName("other_weekly_planner_orders")
    @Expose
    public String otherWeeklyPlannerCount = "0";

    /**
     * Counted only in getTotalWeeklyOrders, not in getTotalWeeklyConfirmedOrders.
     */
    @SerializedName("weekly_planner_pending_requests")
    @Expose
    public String weeklyPlannerPendingRequests = "0";


    public String getConfirmedOrdersCount() {
        return confirmedOrdersCount;
    }

    public String getOtherConfirmedOrders() {
        return otherConfirmedOrders;
    }

    public String getOtherWeeklyPlannerCount() {
        return otherWeeklyPlannerCount;
    }

    public int getRequestSent() {
        return requestSent;
    }

    public String getTodayConfirmedOrders() {
        return todayConfirmedOrders;
    }

    public String getTodayWeeklyPlannerCount() {
        return todayWeeklyPlannerCount;
    }

    public String getTomorrowConfirmedOrders() {
        return tomorrowConfirmedOrders;
    }

    public String getTomorrowWeeklyPlannerCount() {
        return tomorrowWeeklyPlannerCount;
    }

    public void setConfirmedOrdersCount(String confirmedOrdersCount) {
        this.confirmedOrdersCount = confirmedOrdersCount;
    }

    public void setOtherConfirmedOrders(String otherConfirmedOrders) {
        this.otherConfirmedOrders = otherConfirmedOrders;
    }

    public void setOtherWeeklyPlannerCount(String otherWeeklyPlannerCount) {
        this.otherWeeklyPlannerCount = otherWeeklyPlannerCount;
    }

    public void setRequestSent(int requestSent) {
        this.requestSent = requestSent;
    }

    public void setTodayConfirmedOrders(String todayConfirmedOrders) {
        this.todayConfirmedOrders = todayConfirmedOrders;
    }

    public void setTodayWeeklyPlannerCount(String todayWeeklyPlannerCount) {
        this.todayWeeklyPlannerCount = todayWeeklyPlannerCount;
    }

    public void setTomorrowConfirmedOrders(String tomorrowConfirmedOrders) {
        this.tomorrowConfirmedOrders = tomorrowConfirmedOrders;
    }

    public void setTomorrowWeeklyPlannerCount(String tomorrowWeeklyPlannerCount) {
        this.tomorrowWeeklyPlannerCount = tomorrowWeeklyPlannerCount;
    }

    /**
     * Parses the today, tomorrow and other weekly-planner counts and adds them, so "3", "2" and
     * "1" give 6. If any string is null, blank or not a whole number within int range, parseInt
     * throws NumberFormatException and the sum is never assigned. The trace is printed and 0 is
     * returned, so "3", "x", "1" also give 0.
     */
    public int getTotalWeeklyConfirmedOrders() {
        int totalConfirmedOrderCount = 0;
        try {
            totalConfirmedOrderCount =
                    Integer.parseInt(todayWeeklyPlannerCount) + Integer.parseInt(tomorrowWeeklyPlannerCount) + Integer.parseInt(otherWeeklyPlannerCount);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return totalConfirmedOrderCount;
    }

    /**
     * Adds weeklyPlannerPendingRequests to the same three weekly-planner counts, so "3", "2", "1"
     * and "4" give 10. One unparseable value among the four makes the whole result 0, not a
     * partial sum.
     */
    public int getTotalWeeklyOrders() {
        int totalWeeklyOrderCount = 0;
        try {
            totalWeeklyOrderCount =
                    Integer.parseInt(todayWeeklyPlannerCount) + Integer.parseInt(tomorrowWeeklyPlannerCount) + Integer.parseInt(otherWeeklyPlannerCount)
                            + Integer.parseInt(weeklyPlannerPendingRequests);
        } catch (NumberFormatException ex) {
            ex.printStackTrace();
        }
        return totalWeeklyOrderCount;
    }

    public void setWeeklyPlannerPendingRequests(String weeklyPlannerPendingRequests) {
        this.weeklyPlannerPendingRequests = weeklyPlannerPendingRequests;
    }

    public String getWeeklyPlannerPendingRequests() {
        return weeklyPlannerPendingRequests;
    }


}
