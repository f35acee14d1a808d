/*
 * Holds a page of order history: the orderHistory array becomes a list of MergedOrderHistory day
 * groups, each carrying its own orders, and offsets becomes an OrderOffsets value. Both stay null
 * when their keys are missing from the reply.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedOrderHistorydata {

    @SerializedName("orderHistory")
    @Expose
    public List<MergedOrderHistory> mergedOrderHistory = null;
    @SerializedName("offsets")
    @Expose
    public OrderOffsets orderOffsets;

    public List<MergedOrderHistory> getMergedOrderHistory() {
        return mergedOrderHistory;
    }

    public OrderOffsets getOrderOffsets() {
        return orderOffsets;
    }

    public void setMergedOrderHistory(List<MergedOrderHistory> mergedOrderHistory) {
        this.mergedOrderHistory = mergedOrderHistory;
    }

    public void setOrderOffsets(OrderOffsets orderOffsets) {
        this.orderOffsets = orderOffsets;
    }
}
