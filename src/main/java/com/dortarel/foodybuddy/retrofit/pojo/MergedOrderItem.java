/*
 * Gson model of one line of a merged order; the quantity is a primitive int, so it reads 0 when
 * the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** One item of a merged order: name and quantity. */
public class MergedOrderItem {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("quantity")
    @Expose
    public int quantity;

    public String getName() {
        return name;
    }

    public int getQuantity() {
        return quantity;
    }
}
