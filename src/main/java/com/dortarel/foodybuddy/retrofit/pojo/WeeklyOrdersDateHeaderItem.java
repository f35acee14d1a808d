/*
 * Model for a date header row that holds a date string, an order count and a selection flag. It
 * has no Gson annotations and is built directly through its constructors or setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class WeeklyOrdersDateHeaderItem {

    /**
     * Leaves ordersDate null, numOfOrders at its default 0, and isSelected false.
     */
    public WeeklyOrdersDateHeaderItem() {
    }

    /**
     * Field initializers run before this body, so the numOfOrders argument replaces the default 0.
     * Passing null stores null.
     */
    public WeeklyOrdersDateHeaderItem(String deliveryDate, Integer numOfOrders) {
        this.ordersDate = deliveryDate;
        this.numOfOrders = numOfOrders;
    }

    public String ordersDate;
    public Integer numOfOrders = 0;
    /**
     * Changed only through setSelected; neither constructor sets it.
     */
    public boolean isSelected = false;

    public Integer getNumOfOrders() {
        return numOfOrders;
    }

    public String getordersDate() {
        return ordersDate;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setNumOfOrders(Integer numOfOrders) {
        this.numOfOrders = numOfOrders;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setordersDate(String ordersDate) {
        this.ordersDate = ordersDate;
    }
}
