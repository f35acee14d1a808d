/*
 * Wraps the topic details reply, holding the success flag, message and HTTP status beside a single
 * TopicDetailsData object rather than a list.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicDetailsResponse {
    @Expose
    @SerializedName("success")
    public boolean success;

    @Expose
    @SerializedName("message")
    public String message;

    @Expose
    @SerializedName("httpStatus")
    public Integer httpStatus;

    @Expose
    @SerializedName("data")
    public TopicDetailsData data;

    /**
     * Returns null when data is absent, so check it before reading any topic fields through it.
     */
    public TopicDetailsData getData() {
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

    public void setData(TopicDetailsData data) {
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
