/*
 * Wraps a paged group reply: Gson reads httpStatus, message and success into plain fields and the
 * "data" object into a SecondaryFbGroupData. Callers reach that object's list and page count
 * through getSecondaryFbGroupData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SecondaryFbGroupDataResponse {

    /**
     * Both httpStatus and success are primitives, so missing keys read as 0 and false instead of
     * null.
     */
    @SerializedName("httpStatus")
    @Expose
    public int httpStatus;

    /**
     * Null when the reply has no "data" object, so check it before reading the page.
     */
    @SerializedName("data")
    @Expose
    public SecondaryFbGroupData secondaryFbGroupData;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecondaryFbGroupDataResponse() {
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public SecondaryFbGroupData getSecondaryFbGroupData() {
        return secondaryFbGroupData;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSecondaryFbGroupData(SecondaryFbGroupData secondaryFbGroupData) {
        this.secondaryFbGroupData = secondaryFbGroupData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

}
