/*
 * Envelope for a class store listing: Gson maps message, success, httpStatus and a data array
 * whose elements decode into ClassStoreDatum.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassStoreDataResponse {


    @SerializedName("message")
    @Expose
    public String message;
    /**
     * A missing data key leaves this null, and an empty array yields an empty list, so callers
     * handle both before showing items.
     */
    @SerializedName("data")
    @Expose
    public List<ClassStoreDatum> classStoreData = null;
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * This is boxed, so it is null when absent, and it comes from the JSON body, not the HTTP
     * exchange.
     */
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    public List<ClassStoreDatum> getClassStoreData() {
        return classStoreData;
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

    public void setClassStoreData(List<ClassStoreDatum> classStoreData) {
        this.classStoreData = classStoreData;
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
