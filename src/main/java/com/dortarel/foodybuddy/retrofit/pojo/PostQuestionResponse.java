/*
 * Response envelope with a PostQuestionData payload, an HTTP status and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PostQuestionResponse {
    @SerializedName("data")
    @Expose
    public PostQuestionData data;
    /**
     * httpStatus is an Integer decoded from the response body, separate from the status code of
     * the transport itself.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    /**
     * This is a boxed Boolean, so it is null when the key is absent; check for null before
     * unboxing.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public PostQuestionData getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(PostQuestionData data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
