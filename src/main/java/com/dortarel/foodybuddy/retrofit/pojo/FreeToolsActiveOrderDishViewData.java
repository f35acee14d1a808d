/*
 * Maps an "activeOrders" JSON array into a list of MergedActiveDishOrder. The list is null when
 * that key is absent and empty when the array is empty.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeToolsActiveOrderDishViewData {

    @SerializedName("activeOrders")
    @Expose
    public List<MergedActiveDishOrder> activeOrders = null;


    public List<MergedActiveDishOrder> getActiveOrders() {
        return activeOrders;
    }

    public void setActiveOrders(List<MergedActiveDishOrder> activeOrders) {
        this.activeOrders = activeOrders;
    }
}
