/*
 * Response for posting an answer, with the new answer's id under data plus httpStatus, success and
 * message. success is a primitive boolean, so it reads false when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AnswerPostedToQuestionResponse {
    @SerializedName("data")
    @Expose
    public AnswerIdData data;

    /**
     * Stored as a String here, while the bookmark responses store httpStatus as an Integer.
     */
    @SerializedName("httpStatus")
    @Expose
    public String httpStatus;
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    public AnswerIdData getData() {
        return data;
    }

    public void setData(AnswerIdData data) {
        this.data = data;
    }

    public String getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(String httpStatus) {
        this.httpStatus = httpStatus;
    }

    /**
     * A getter rather than an is-style accessor, even though it returns a primitive boolean.
     */
    public boolean getSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
