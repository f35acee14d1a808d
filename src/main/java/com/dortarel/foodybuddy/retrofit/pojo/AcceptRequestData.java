/*
 * Holds a Gson-parsed response that pairs a server timestamp string with a list of Request
 * entries, read and replaced through plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class AcceptRequestData {

    /**
     * Kept as the raw string the server sends; nothing in this class parses it.
     */
    @SerializedName("current_timestamp")
    @Expose
    public String currentTimestamp;
    @SerializedName("request")
    @Expose
    public ArrayList<Request> request = null;

    public String getCurrentTimestamp() {
        return currentTimestamp;
    }

    public void setCurrentTimestamp(String currentTimestamp) {
        this.currentTimestamp = currentTimestamp;
    }

    public ArrayList<Request> getRequest() {
        return request;
    }

    public void setRequest(ArrayList<Request> request) {
        this.request = request;
    }

}
