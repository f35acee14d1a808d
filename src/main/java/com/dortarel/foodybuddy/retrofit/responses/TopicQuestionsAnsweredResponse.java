/*
 * Wraps a list response. Gson fills data from the JSON array under "data" and reads httpStatus and
 * success from beside it. data starts as null and stays null when the key is missing or null, so
 * check it before iterating. success is a boxed Boolean and is null rather than false in that
 * case.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicQuestionsAnsweredResponse {
    @SerializedName("data")
    @Expose
    public ArrayList<TopicQuestionAnsweredData> data = null;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public ArrayList<TopicQuestionAnsweredData> getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<TopicQuestionAnsweredData> data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
