/*
 * Gson builds one tab object per element of the dashboard data array, filling its text fields and
 * nested item list; the getters return them as parsed, with no defaults.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** One dashboard tab (foody or buddy) with its items. */
public class DashboardDatum {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("banner")
    @Expose
    public String banner;
    /**
     * dashboardItems is null, not empty, when the reply omits the key, and the getter hands back
     * this same list rather than a copy.
     */
    @SerializedName("dashboardItems")
    @Expose
    public List<DashboardItem> dashboardItems;

    public Integer getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    public String getBanner() {
        return banner;
    }

    public List<DashboardItem> getDashboardItems() {
        return dashboardItems;
    }
}
