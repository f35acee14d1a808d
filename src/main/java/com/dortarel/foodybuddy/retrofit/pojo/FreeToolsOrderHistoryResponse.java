/*
 * Gson model of the order history reply, holding a success flag and the order list data under the
 * JSON key data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the free-tools order history. */
public class FreeToolsOrderHistoryResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public FreeToolsOrderListData data;

    public boolean isSuccess() {
        return success;
    }

    public FreeToolsOrderListData getData() {
        return data;
    }
}
