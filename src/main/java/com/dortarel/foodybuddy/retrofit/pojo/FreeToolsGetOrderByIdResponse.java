/*
 * Mirrors a response envelope with a success flag, a message and an order under the JSON key data.
 * success is a primitive boolean, so a missing key reads as false rather than null. The order's
 * Java name differs from its key, so the SerializedName value, not the field name, is what must
 * match the JSON.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsGetOrderByIdResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Gson fills this from the key data.
     */
    @SerializedName("data")
    @Expose
    public FreeToolsActiveOrdersDatum freeToolsActiveOrdersDatum;

    public FreeToolsActiveOrdersDatum getFreeToolsActiveOrdersDatum() {
        return freeToolsActiveOrdersDatum;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setFreeToolsActiveOrdersDatum(FreeToolsActiveOrdersDatum freeToolsActiveOrdersDatum) {
        this.freeToolsActiveOrdersDatum = freeToolsActiveOrdersDatum;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
