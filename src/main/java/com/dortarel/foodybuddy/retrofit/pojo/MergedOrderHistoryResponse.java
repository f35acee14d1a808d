/*
 * Wraps the order history reply: success and message come from their keys, and the data object
 * becomes a MergedOrderHistorydata holding day groups and offsets. Without a data key the getter
 * returns null, and without success the flag stays false.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedOrderHistoryResponse {
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public MergedOrderHistorydata mergedOrderHistorydata;

    public MergedOrderHistorydata getMergedOrderHistorydata() {
        return mergedOrderHistorydata;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setMergedOrderHistorydata(MergedOrderHistorydata mergedOrderHistorydata) {
        this.mergedOrderHistorydata = mergedOrderHistorydata;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
