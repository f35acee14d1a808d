/*
 * Wraps the orders array of a reply into a list of MergedActiveDishViewDetailOrder. The list stays
 * null when the key is absent, and the getter returns the stored list itself, so edits by callers
 * change this object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedActiveDishViewDetailData {

    @SerializedName("orders")
    @Expose
    public List<MergedActiveDishViewDetailOrder> mergedActiveDishViewDetailOrders = null;
    public List<MergedActiveDishViewDetailOrder> getMergedActiveDishViewDetailOrders() {
        return mergedActiveDishViewDetailOrders;
    }

    public void setMergedActiveDishViewDetailOrders(List<MergedActiveDishViewDetailOrder> mergedActiveDishViewDetailOrders) {
        this.mergedActiveDishViewDetailOrders = mergedActiveDishViewDetailOrders;
    }
}
