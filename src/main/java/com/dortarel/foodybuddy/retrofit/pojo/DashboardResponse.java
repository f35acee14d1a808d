/*
 * Gson puts the data array into dashboardData, one DashboardDatum per tab; success is a primitive
 * boolean, so a reply without it reads as false.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Reply of GET dashboard. */
public class DashboardResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public List<DashboardDatum> dashboardData;

    public boolean isSuccess() {
        return success;
    }

    public List<DashboardDatum> getDashboardData() {
        return dashboardData;
    }
}
