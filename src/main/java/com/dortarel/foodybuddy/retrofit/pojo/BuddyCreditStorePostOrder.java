/*
 * The caller fills this request body through the setters before sending; the fields carry no
 * @SerializedName, so a Gson serializer writes each under its own field name.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import java.util.ArrayList;

/** Body of creditStore/orders. */
public class BuddyCreditStorePostOrder {

    public String token;
    public ArrayList<OrderItems> order_items;
    public String shipping_address_id;

    public void setToken(String token) {
        this.token = token;
    }

    public void setOrder_items(ArrayList<OrderItems> order_items) {
        this.order_items = order_items;
    }

    public void setShipping_address_id(String shipping_address_id) {
        this.shipping_address_id = shipping_address_id;
    }
}
