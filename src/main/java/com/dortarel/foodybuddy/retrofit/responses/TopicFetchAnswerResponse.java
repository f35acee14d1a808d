/*
 * Top-level envelope for a single-answer reply: data carries one TopicFetchAnswerData, next to the
 * httpStatus and success values from the same JSON body.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("unused")
public class TopicFetchAnswerResponse {

    @SerializedName("data")
    @Expose
    public TopicFetchAnswerData data;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    /**
     * This is a boxed Boolean, so an absent key leaves it null, and unboxing it directly, as in if
     * (getSuccess()), would throw a NullPointerException.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public TopicFetchAnswerData getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(TopicFetchAnswerData data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
