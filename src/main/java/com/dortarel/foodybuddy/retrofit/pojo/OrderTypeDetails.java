/*
 * Mutable holder of three int tallies for a cart split: how many items are cash-only, how many are
 * not, and the price total of the cash-only ones. Every field starts at 0 until a setter fills it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/**
 * Split of the cart into cash-only items and the rest, worked out by CartUtil.
 */
public class OrderTypeDetails {

    public int cashOnlyOrdersCount;
    public int otherOrdersCount;
    /**
     * Price total for the cash-only items alone; no field here holds the price of the other items.
     */
    public int cashOnlyOrdersPrice;

    public int getCashOnlyOrdersCount() {
        return cashOnlyOrdersCount;
    }

    public void setCashOnlyOrdersCount(int cashOnlyOrdersCount) {
        this.cashOnlyOrdersCount = cashOnlyOrdersCount;
    }

    public int getOtherOrdersCount() {
        return otherOrdersCount;
    }

    public void setOtherOrdersCount(int otherOrdersCount) {
        this.otherOrdersCount = otherOrdersCount;
    }

    public int getCashOnlyOrdersPrice() {
        return cashOnlyOrdersPrice;
    }

    public void setCashOnlyOrdersPrice(int cashOnlyOrdersPrice) {
        this.cashOnlyOrdersPrice = cashOnlyOrdersPrice;
    }
}
