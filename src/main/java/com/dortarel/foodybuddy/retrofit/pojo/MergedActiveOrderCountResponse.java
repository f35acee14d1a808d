/*
 * Wraps the active-order count reply: Gson sets success and message from their keys and builds a
 * MergedActiveOrderCountData from the nested data object. When the reply lacks data,
 * getMergedActiveOrderCountData returns null, and a missing success key reads as false, so both
 * need checking before the counts are used.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedActiveOrderCountResponse {

    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public MergedActiveOrderCountData mergedActiveOrderCountData;

    public MergedActiveOrderCountData getMergedActiveOrderCountData() {
        return mergedActiveOrderCountData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMergedActiveOrderCountData(MergedActiveOrderCountData mergedActiveOrderCountData) {
        this.mergedActiveOrderCountData = mergedActiveOrderCountData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
