/*
 * Gson model of one sample dish. JSON "date" is kept as a raw, unparsed string, and "dummy_orders"
 * becomes a list of DummyOrder.
 */
package com.dortarel.foodybuddy.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** A sample dish of DummyData: date and orders. */
public class DummyDish {

    @SerializedName("date")
    @Expose
    public String date;
    /**
     * The JSON key differs from the field name, so the annotation, not the field, decides the
     * mapping.
     */
    @SerializedName("dummy_orders")
    @Expose
    public List<DummyOrder> dummyOrders;

    public void setDate(String date) {
        this.date = date;
    }

    public void setDummyOrders(List<DummyOrder> dummyOrders) {
        this.dummyOrders = dummyOrders;
    }
}
