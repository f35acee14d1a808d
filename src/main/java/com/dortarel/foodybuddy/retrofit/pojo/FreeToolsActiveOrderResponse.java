/*
 * Envelope for active orders: its "data" object becomes a FreeToolsActiveOrder, whose "orders"
 * list holds FreeToolsActiveOrdersDatum entries. A "message" and a primitive "success" flag sit
 * beside it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsActiveOrderResponse {



    @SerializedName("data")
    @Expose
    public FreeToolsActiveOrder activeOrder;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Primitive, so a reply without this key reads as false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public FreeToolsActiveOrder getActiveOrder() {
        return activeOrder;
    }

    public String getMessage() {
        return message;
    }


    public void setActiveOrder(FreeToolsActiveOrder activeOrder) {
        this.activeOrder = activeOrder;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }
}
