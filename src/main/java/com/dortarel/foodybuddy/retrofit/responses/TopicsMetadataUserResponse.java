/*
 * Wraps a list of TopicsMetadataUserData read from the JSON array under "data". Status fields and
 * an optional message sit beside it.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicsMetadataUserResponse {

    @SerializedName("data")
    @Expose
    public ArrayList<TopicsMetadataUserData> data;

    /**
     * httpStatus is a boxed Integer and is null when the key is absent.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    /**
     * success is a primitive boolean, unlike the boxed Boolean in TopicWiseExpertiseResponse. A
     * missing key leaves it false rather than null, so isSuccess() cannot throw on unboxing but
     * also cannot tell an absent flag from false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public ArrayList<TopicsMetadataUserData> getData() {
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

    public void setData(ArrayList<TopicsMetadataUserData> data) {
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
