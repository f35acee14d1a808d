/*
 * Gson fills success and data. Unlike most replies here, data is a standalone
 * FreeToolsStoreFrontOrderData type rather than a nested Data class.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to the free-tools storefront order request. */
public class FreeToolsGetStoreFrontOrderResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public FreeToolsStoreFrontOrderData data;

    public Boolean getSuccess() {
        return success;
    }

    public FreeToolsStoreFrontOrderData getData() {
        return data;
    }
}
