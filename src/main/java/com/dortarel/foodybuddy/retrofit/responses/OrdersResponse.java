/*
 * Gson target for a reply that can carry a list of orders under data, a list of requests, a Counts
 * object and a current timestamp, beside the usual success flag and message.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Counts;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OrdersResponse {

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose

    public Boolean success;
    /**
     * Null when the data key is missing, while an empty JSON array gives an empty list, so the two
     * cases differ for callers.
     */
    @SerializedName("data")

    @Expose

    public List<Order> data = null;

    @SerializedName("counts")
    @Expose
    public Counts counts;
    @SerializedName("current_timestamp")
    @Expose
    public String currentTimestamp;
    /**
     * Same null default as data; the two lists are filled independently, so either can be present
     * without the other.
     */
    @SerializedName("requests")
    @Expose
    public List<Request> requests = null;

    public Counts getCounts() {
        return counts;
    }

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public List<Order> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public List<Request> getRequests() {
        return requests;
    }


    /**
     * Returns the boxed Boolean, which is null if success was absent; unboxing it straight into a
     * boolean throws NullPointerException.
     */
    public Boolean getSuccess() {
        return success;
    }

    public void setCounts(Counts counts) {
        this.counts = counts;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public void setData(List<Order> data) {
        this.data = data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRequests(List<Request> requests) {
        this.requests = requests;
    }


    public void setSuccess(Boolean success) {
        this.success = success;
    }


}
