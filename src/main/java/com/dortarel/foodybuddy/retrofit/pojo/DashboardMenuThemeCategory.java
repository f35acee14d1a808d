/*
 * Gson maps categoryId and categoryName from the identically named keys; categoryId is a boxed
 * Integer, so it stays null if the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DashboardMenuThemeCategory {

    @SerializedName("categoryId")
    @Expose
    public Integer categoryId;
    @SerializedName("categoryName")
    @Expose
    public String categoryName;

    public Integer getCategoryId() {
        return categoryId;
    }

    public String getCategoryName() {
        return categoryName;
    }
}
