/*
 * Envelope for a class store list call: Gson maps message, success, httpStatus and a data array of
 * ClassStoreListDatum into these fields. It mirrors ClassStoreDataResponse key for key and differs
 * only in the element type of the list.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassStoreListDataResponse {


    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null when the data key is missing and empty for an empty array, so callers check both before
     * iterating.
     */
    @SerializedName("data")
    @Expose
    public List<ClassStoreListDatum> classStoreListData = null;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    public List<ClassStoreListDatum> getClassStoreListData() {
        return classStoreListData;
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

    public void setClassStoreListData(List<ClassStoreListDatum> classStoreListData) {
        this.classStoreListData = classStoreListData;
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
