/*
 * Maps a response envelope from JSON: a success flag, a message, an integer data value and a
 * status code reported inside the body.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrackUserBannerResponse {

    /**
     * All four fields are boxed, so any missing key gives null, and if (getSuccess()) on a null
     * value throws a NullPointerException when unboxing.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public Integer data;
    /**
     * Read from the JSON body, so it is separate from the status of the HTTP response that carried
     * it.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    public Integer getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(Integer data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
