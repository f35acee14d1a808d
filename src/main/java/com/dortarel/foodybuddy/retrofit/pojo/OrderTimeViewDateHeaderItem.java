/*
 * Holds one date header row, with a formatted date that stays null until set and an order count
 * that starts at 0 instead of null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** Date header row of the pending orders time view. */
public class OrderTimeViewDateHeaderItem {

    public String formattedDate;
    public Integer numOfOrders = 0;

    public String getFormattedDate() {
        return formattedDate;
    }

    public Integer getNumOfOrders() {
        return numOfOrders;
    }
}
