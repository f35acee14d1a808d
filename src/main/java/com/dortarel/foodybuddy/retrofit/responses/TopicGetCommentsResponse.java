/*
 * Top-level envelope for a comment list reply: data is read from the JSON array under "data" as a
 * list of TopicAnswerComments, alongside httpStatus, message and success. The accessors hand back
 * and store the list itself, so changes a caller makes to it show up in this object.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

@SuppressWarnings("unused")
public class TopicGetCommentsResponse {

    @SerializedName("data")
    @Expose
    public ArrayList<TopicAnswerComments> data;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * This is a primitive boolean, so isSuccess() returns false when the key is missing instead of
     * null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    public ArrayList<TopicAnswerComments> getData() {
        return data;
    }

    public void setData(ArrayList<TopicAnswerComments> data) {
        this.data = data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
