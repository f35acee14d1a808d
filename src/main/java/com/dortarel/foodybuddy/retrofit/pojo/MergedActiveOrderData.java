/*
 * Holds one page of active orders: Gson turns the orders array into a list of MergedOrder objects
 * and the offsets object into an OrderOffsets value. The list starts null and stays null if the
 * reply has no orders key, and the same goes for the offsets.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedActiveOrderData {

    @SerializedName("orders")
    @Expose
    public List<MergedOrder> mergedOrders = null;
    @SerializedName("offsets")
    @Expose
    public OrderOffsets orderOffsets;

    public List<MergedOrder> getMergedOrders() {
        return mergedOrders;
    }

    public OrderOffsets getOrderOffsets() {
        return orderOffsets;
    }

    public void setMergedOrders(List<MergedOrder> mergedOrders) {
        this.mergedOrders = mergedOrders;
    }

    public void setOrderOffsets(OrderOffsets orderOffsets) {
        this.orderOffsets = orderOffsets;
    }
}
