/*
 * Wraps the reply to an add-several-buyers request. Gson puts the added and existing buyer lists
 * in data, next to the HTTP status, a message and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsAddMultipleBuyersResponse {

    @SerializedName("data")
    @Expose
    public FreeToolsAddMultipleBuyersData data;

    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    public FreeToolsAddMultipleBuyersData getData() {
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

    public void setData(FreeToolsAddMultipleBuyersData data) {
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
