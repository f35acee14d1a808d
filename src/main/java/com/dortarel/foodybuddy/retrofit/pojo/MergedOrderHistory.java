/*
 * Groups the orders of one day: Gson fills the date text, an order_count number and the orders
 * array of MergedOrder entries. orderCount is read as sent and is not derived from the list's
 * size. As a MergedOrderParentData it reports TYPE_DATE, which sets it apart from
 * MergedOrderWrapperData entries that report TYPE_ORDER in a mixed list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedOrderHistory extends MergedOrderParentData {
    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("order_count")
    @Expose
    public int orderCount;

    @SerializedName("orders")
    @Expose
    public List<MergedOrder> mergedOrders = null;

    public String getDate() {
        return date;
    }


    public List<MergedOrder> getMergedOrders() {
        return mergedOrders;
    }

    public int getOrderCount() {
        return orderCount;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setMergedOrders(List<MergedOrder> mergedOrders) {
        this.mergedOrders = mergedOrders;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    @Override
    public int getType() {
        return TYPE_DATE;
    }
}
