/*
 * Wraps the topic question-and-answer reply: a success flag, an HTTP status, a message and a data
 * list of TopicDetailsQAData entries, each bound by Gson to its JSON key.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicDetailsQAResponse {
    @Expose
    @SerializedName("success")
    public boolean success;

    @Expose
    @SerializedName("httpStatus")
    public Integer httpStatus;

    @Expose
    @SerializedName("message")
    public String message;

    /**
     * Null if the data key is absent and empty if it is an empty array, so callers should check
     * for both before iterating.
     */
    @Expose
    @SerializedName("data")
    public ArrayList<TopicDetailsQAData> data;

    public ArrayList<TopicDetailsQAData> getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(ArrayList<TopicDetailsQAData> data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
