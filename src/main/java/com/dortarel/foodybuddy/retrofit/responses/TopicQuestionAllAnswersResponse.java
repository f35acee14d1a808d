/*
 * Top-level envelope for an all-answers reply: data holds one TopicQuestionAllAnswersData, with
 * httpStatus and message as read from the body. success is a primitive boolean, so isSuccess() is
 * false when its key is missing, while httpStatus and message are null when theirs are. The
 * setters just overwrite the public fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopicQuestionAllAnswersResponse {

    @SerializedName("data")
    @Expose
    public TopicQuestionAllAnswersData data;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public boolean success;

    public TopicQuestionAllAnswersData getData() {
        return data;
    }

    public void setData(TopicQuestionAllAnswersData data) {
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
