/*
 * Pairs an Order with an insertion-ordered map from time slot to servings. Name and id are read
 * through the order, so setOrderData must run before getName or getDishId.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.LinkedHashMap;

/** One dish row of the pending orders dish view: its order and the servings per time slot. */
public class OrdersDishViewItem {

    public Order orderData;
    /**
     * LinkedHashMap keeps slots in the order they were added; putting the same slot again replaces
     * its servings but keeps its first position.
     */
    public LinkedHashMap<FilterTimeSlot, Integer> filterData = new LinkedHashMap<>();

    public void setOrderData(Order orderData) {
        this.orderData = orderData;
    }

    public void addFilterData(FilterTimeSlot filterTimeSlot, int servings) {
        filterData.put(filterTimeSlot, servings);
    }

    public String getName() {
        return orderData.getName();
    }

    public String getDishId() {
        return orderData.getId();
    }
}
