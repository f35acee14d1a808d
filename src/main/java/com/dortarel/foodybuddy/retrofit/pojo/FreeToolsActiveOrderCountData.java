/*
 * Holds four order counts read from camel-case JSON keys: a total plus today, tomorrow and
 * other-days figures. FreeToolsActiveOrderCountResponse nests it under "data", and since every
 * count is primitive, a missing key reads as 0.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsActiveOrderCountData {


    @SerializedName("totalOrdersCount")
    @Expose
    public int totalOrdersCount;

    /**
     * Three field names drop the plural of their keys, so "otherDaysOrdersCount" lands in
     * otherDaysOrderCount, and the same holds for today and tomorrow. Renaming the Java field
     * keeps the mapping, while editing the annotation string changes which key is read.
     */
    @SerializedName("otherDaysOrdersCount")
    @Expose
    public int otherDaysOrderCount;

    @SerializedName("todayOrdersCount")
    @Expose
    public int todayOrderCount;

    @SerializedName("tomorrowOrdersCount")
    @Expose
    public int tomorrowOrderCount;

    public int getOtherDaysOrderCount() {
        return otherDaysOrderCount;
    }

    public int getTodayOrderCount() {
        return todayOrderCount;
    }

    public int getTomorrowOrderCount() {
        return tomorrowOrderCount;
    }

    public int getTotalOrdersCount() {
        return totalOrdersCount;
    }

    public void setOtherDaysOrderCount(int otherDaysOrderCount) {
        this.otherDaysOrderCount = otherDaysOrderCount;
    }

    public void setTodayOrderCount(int todayOrderCount) {
        this.todayOrderCount = todayOrderCount;
    }

    public void setTomorrowOrderCount(int tomorrowOrderCount) {
        this.tomorrowOrderCount = tomorrowOrderCount;
    }

    public void setTotalOrdersCount(int totalOrdersCount) {
        this.totalOrdersCount = totalOrdersCount;
    }
}
