/*
 * Holds the list Gson builds from the activeOrders array, each element a
 * MergedFreeToolDishDetailOrder with one buyer's details. The Java field name differs from the
 * key, so renaming the field leaves the JSON binding unchanged. An absent key leaves the list
 * null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class MergedActiveOrderFreeToolData {

    @SerializedName("activeOrders")
    @Expose
    public List<MergedFreeToolDishDetailOrder> mergedFreeToolDishDetailOrders = null;

    public List<MergedFreeToolDishDetailOrder> getMergedFreeToolDishDetailOrders() {
        return mergedFreeToolDishDetailOrders;
    }

    public void setMergedFreeToolDishDetailOrders(List<MergedFreeToolDishDetailOrder> mergedFreeToolDishDetailOrders) {
        this.mergedFreeToolDishDetailOrders = mergedFreeToolDishDetailOrders;
    }
}
