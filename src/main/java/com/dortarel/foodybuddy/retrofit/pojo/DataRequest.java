/*
 * One page of private kitchen requests: a date string, a cursor and the "requests" array as
 * PrivateKitchenRequest items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataRequest {

    /**
     * The date and the cursor stay raw strings; nothing here parses or validates them.
     */
    @SerializedName("date")
    @Expose
    public String date;

    @SerializedName("cursor")
    @Expose
    public String cursor;

    @SerializedName("requests")
    @Expose
    public List<PrivateKitchenRequest> requests = null;

    public String getCursor() {
        return cursor;
    }

    public String getDate() {
        return date;
    }

    /**
     * The accessor names say PrivateKitchenRequests but read and write the requests field, which
     * is null if the key is absent.
     */
    public List<PrivateKitchenRequest> getPrivateKitchenRequests() {
        return requests;
    }

    public void setCursor(String cursor) {
        this.cursor = cursor;
    }

    public void setDate(String date) {
        this.date = date;
    }

    public void setPrivateKitchenRequests(List<PrivateKitchenRequest> privateKitchenRequests) {
        this.requests = privateKitchenRequests;
    }
}
