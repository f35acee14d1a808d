/*
 * Holds one order line as a store id and a quantity, both strings; with no SerializedName, Gson
 * uses the field names store_id and quantity as the JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

/** One order line of a BuddyCreditStorePostOrder: store id and quantity. */
public class OrderItems {

    public String store_id;
    public String quantity;

    public OrderItems(String store_id, String quantity) {
        this.store_id = store_id;
        this.quantity = quantity;
    }
}
