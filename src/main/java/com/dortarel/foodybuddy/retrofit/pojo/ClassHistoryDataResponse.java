/*
 * Top-level envelope for a class history call: Gson fills message, success, httpStatus and a
 * nested ClassHistoryData object, which in turn holds the upcoming and past lists.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassHistoryDataResponse {

    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public ClassHistoryData classHistoryData;
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Read from the JSON body under httpStatus. It is separate from the status of the HTTP
     * exchange itself and is null if the key is missing.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    public ClassHistoryData getClassHistoryData() {
        return classHistoryData;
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

    public void setClassHistoryData(ClassHistoryData classHistoryData) {
        this.classHistoryData = classHistoryData;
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
