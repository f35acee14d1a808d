/*
 * Groups a counts object, a promotion record, a list of requests and a last-updated time string,
 * the shape Gson builds from one JSON object. The accessors only read and write these fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PromotionsRequestsData {

    @SerializedName("counts")
    @Expose
    public Counts counts;
    @SerializedName("last_updated_at")
    @Expose
    public String lastUpdatedAt;
    @SerializedName("promotions")
    @Expose
    public Promotions promotions;
    /**
     * Starts as null, and Gson leaves it null when the key is absent or holds JSON null. Callers
     * must check for null before iterating.
     */
    @SerializedName("requests")
    @Expose
    public List<Request> requests = null;

    public Counts getCounts() {
        return counts;
    }

    public String getLastUpdatedAt() {
        return lastUpdatedAt;
    }

    public Promotions getPromotions() {
        return promotions;
    }

    public List<Request> getRequests() {
        return requests;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }

    public void setLastUpdatedAt(String lastUpdatedAt) {
        this.lastUpdatedAt = lastUpdatedAt;
    }

    public void setPromotions(Promotions promotions) {
        this.promotions = promotions;
    }

    public void setRequests(List<Request> requests) {
        this.requests = requests;
    }

}
