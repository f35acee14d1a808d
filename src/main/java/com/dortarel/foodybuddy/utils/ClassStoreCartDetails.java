/*
 * Holds a cart's items and its total value in public snake_case fields. The setters only assign.
 */
package com.dortarel.foodybuddy.utils;

import java.util.List;

/** Items and value of a class store cart request. */
public class ClassStoreCartDetails {

    public List<ClassStoreCartItem> cart_items;
    /**
     * A primitive int, so it is 0 unless set.
     */
    public int cart_value;

    public void setCart_items(List<ClassStoreCartItem> cart_items) {
        this.cart_items = cart_items;
    }

    public void setCart_value(int cart_value) {
        this.cart_value = cart_value;
    }
}
