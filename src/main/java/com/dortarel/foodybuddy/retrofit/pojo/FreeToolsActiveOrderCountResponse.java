/*
 * Maps the reply envelope for order counts: a FreeToolsActiveOrderCountData under "data", a
 * "message" text and a primitive "success" flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsActiveOrderCountResponse {

    /**
     * Null when the reply carries no "data" object, so callers must check it before reading
     * counts. Nothing here ties its presence to isSuccess returning true.
     */
    @SerializedName("data")
    @Expose
    public FreeToolsActiveOrderCountData freeToolsActiveOrderCountData;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    public FreeToolsActiveOrderCountData getFreeToolsActiveOrderCountData() {
        return freeToolsActiveOrderCountData;
    }

    public String getMessage() {
        return message;
    }

    public void setFreeToolsActiveOrderCountData(FreeToolsActiveOrderCountData freeToolsActiveOrderCountData) {
        this.freeToolsActiveOrderCountData = freeToolsActiveOrderCountData;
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
