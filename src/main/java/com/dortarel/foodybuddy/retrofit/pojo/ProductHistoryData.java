/*
 * Splits a product history into two lists, "upcoming" and "past", which both use the element type
 * UpcomingProduct. Each list stays null when its key is absent, so callers check before iterating.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductHistoryData {

    @SerializedName("upcoming")
    @Expose
    public List<UpcomingProduct> upcomingProduct = null;
    @SerializedName("past")
    @Expose
    public List<UpcomingProduct> past = null;

    public List<UpcomingProduct> getPast() {
        return past;
    }

    public List<UpcomingProduct> getUpcomingProduct() {
        return upcomingProduct;
    }

    public void setPast(List<UpcomingProduct> past) {
        this.past = past;
    }

    public void setUpcomingProduct(List<UpcomingProduct> upcomingProduct) {
        this.upcomingProduct = upcomingProduct;
    }
}
