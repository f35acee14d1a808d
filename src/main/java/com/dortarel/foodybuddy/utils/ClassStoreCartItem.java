/*
 * One cart line of a class store request: what is bought, its unit price, its quantity, and the
 * delivery window as strings. Fields are public and the setters only assign.
 */
package com.dortarel.foodybuddy.utils;

/** One item of a class store cart request. */
public class ClassStoreCartItem {

    /**
     * The boxed Integer fields stay null until set, unlike item_quantity, which defaults to 0.
     */
    public Integer item_id;
    public Integer item_lookup_id;
    public String item_type;
    public Integer unit_price;
    public int item_quantity;
    /**
     * Passed through unchanged. Nothing here checks their format or that delivery_end comes after
     * delivery_start.
     */
    public String delivery_start;
    public String delivery_end;

    public void setItem_id(Integer item_id) {
        this.item_id = item_id;
    }

    public void setItem_lookup_id(Integer item_lookup_id) {
        this.item_lookup_id = item_lookup_id;
    }

    public void setItem_type(String item_type) {
        this.item_type = item_type;
    }

    public void setUnit_price(Integer unit_price) {
        this.unit_price = unit_price;
    }

    public void setItem_quantity(int item_quantity) {
        this.item_quantity = item_quantity;
    }

    public void setDelivery_start(String delivery_start) {
        this.delivery_start = delivery_start;
    }

    public void setDelivery_end(String delivery_end) {
        this.delivery_end = delivery_end;
    }
}
