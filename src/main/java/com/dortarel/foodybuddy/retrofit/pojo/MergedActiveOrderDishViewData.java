/*
 * Holds one page of dish-view active orders: Gson turns the orders array into
 * MergedActiveDishOrder objects and the offsets object into an OrderOffsets value. It uses the
 * same JSON keys as MergedActiveOrderData but binds different element types, and both fields stay
 * null when their keys are absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedActiveOrderDishViewData {


    @SerializedName("orders")
    @Expose
    public List<MergedActiveDishOrder> mergedOrders = null;
    @SerializedName("offsets")
    @Expose
    public OrderOffsets orderOffsets;


    public List<MergedActiveDishOrder> getMergedOrders() {
        return mergedOrders;
    }

    public OrderOffsets getOrderOffsets() {
        return orderOffsets;
    }

    public void setMergedOrders(List<MergedActiveDishOrder> mergedOrders) {
        this.mergedOrders = mergedOrders;
    }

    public void setOrderOffsets(OrderOffsets orderOffsets) {
        this.orderOffsets = orderOffsets;
    }
}
