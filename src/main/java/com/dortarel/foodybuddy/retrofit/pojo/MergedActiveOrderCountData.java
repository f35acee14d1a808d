/*
 * Holds three order counts that Gson fills from the JSON keys todayOrders, tomorrowOrders and
 * laterOrders. Each count is a primitive int, so a key missing from the payload leaves that count
 * at 0. The object is reached through MergedActiveOrderCountResponse's data field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedActiveOrderCountData {
    @SerializedName("todayOrders")
    @Expose
    public int todayOrders;

    @SerializedName("tomorrowOrders")
    @Expose
    public int tomorrowOrders;

    @SerializedName("laterOrders")
    @Expose
    public int laterOrders;

    public int getLaterOrders() {
        return laterOrders;
    }

    public int getTodayOrders() {
        return todayOrders;
    }

    public int getTomorrowOrders() {
        return tomorrowOrders;
    }

    public void setLaterOrders(int laterOrders) {
        this.laterOrders = laterOrders;
    }

    public void setTodayOrders(int todayOrders) {
        this.todayOrders = todayOrders;
    }

    public void setTomorrowOrders(int tomorrowOrders) {
        this.tomorrowOrders = tomorrowOrders;
    }
}
