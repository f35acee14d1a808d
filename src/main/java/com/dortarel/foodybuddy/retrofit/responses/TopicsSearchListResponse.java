/*
 * Wraps a search result list. The JSON array under "data" is read into TopicsSearchListData items,
 * and status fields sit beside it.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicsSearchListResponse {

    @SerializedName("data")
    @Expose
    public ArrayList<TopicsSearchListData> data;

    /**
     * httpStatus is a String in this response, so compare it as text, for example
     * "200".equals(getHttpStatus()), not with an int. It is null when the key is absent.
     */
    @SerializedName("httpStatus")
    @Expose
    public String httpStatus;

    /**
     * success is a primitive boolean and reads false when the key is absent, the same as an
     * explicit false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;


    public ArrayList<TopicsSearchListData> getData() {
        return data;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<TopicsSearchListData> data) {
        this.data = data;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
