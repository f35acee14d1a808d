/*
 * Wraps the "orders" JSON array as a list of FreeToolsActiveOrdersDatum.
 * FreeToolsActiveOrderResponse holds this wrapper under its "data" key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeToolsActiveOrder {


    /**
     * Null, not empty, when the reply has no "orders" key.
     */
    @SerializedName("orders")
    @Expose
    public List<FreeToolsActiveOrdersDatum> freeToolsActiveOrdersData = null;

    public List <FreeToolsActiveOrdersDatum> getFreeToolsActiveOrdersData() {
        return freeToolsActiveOrdersData;
    }

    public void setFreeToolsActiveOrdersData(List <FreeToolsActiveOrdersDatum> freeToolsActiveOrdersData) {
        this.freeToolsActiveOrdersData = freeToolsActiveOrdersData;
    }
}
