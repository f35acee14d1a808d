/*
 * Gson model of the paging offsets for regular and free-tool orders, read from the keys
 * _REGULAR_ORDERS and _FREE_TOOL_ORDERS. Each offset is a primitive int, so it reads 0 when its
 * key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Offsets of the next page of regular and free-tool orders. */
public class OrderOffsets {

    @SerializedName("_REGULAR_ORDERS")
    @Expose
    public int regularOrderOffset;
    @SerializedName("_FREE_TOOL_ORDERS")
    @Expose
    public int freeToolOrderOffset;

    public int getRegularOrderOffset() {
        return regularOrderOffset;
    }

    public int getFreeToolOrderOffset() {
        return freeToolOrderOffset;
    }
}
