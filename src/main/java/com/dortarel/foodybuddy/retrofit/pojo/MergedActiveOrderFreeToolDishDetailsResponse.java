/*
 * Wraps the free-tool dish detail reply: success, message and a MergedActiveOrderFreeToolData
 * built from data, whose activeOrders list holds per-buyer entries. A missing data key leaves the
 * getter returning null and a missing success key leaves false, so a null check comes before
 * walking the list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedActiveOrderFreeToolDishDetailsResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public MergedActiveOrderFreeToolData mergedActiveOrderFreeToolData;

    public MergedActiveOrderFreeToolData getMergedActiveOrderFreeToolData() {
        return mergedActiveOrderFreeToolData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMergedActiveOrderFreeToolData(MergedActiveOrderFreeToolData mergedActiveOrderFreeToolData) {
        this.mergedActiveOrderFreeToolData = mergedActiveOrderFreeToolData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
