/*
 * Envelope around ClassStoreCountData with success and httpStatus, all decoded by Gson; unlike the
 * other class store responses, it declares no message field.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ClassStoreCountResponse {

    /**
     * Null when the body has no data object, so check it before reading the counts.
     */
    @SerializedName("data")
    @Expose
    public ClassStoreCountData classStoreCountData;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    public ClassStoreCountData getClassStoreCountData() {
        return classStoreCountData;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setClassStoreCountData(ClassStoreCountData classStoreCountData) {
        this.classStoreCountData = classStoreCountData;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
