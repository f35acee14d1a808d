/*
 * Holds a reply read by Gson, whose JSON keys data, httpStatus and success map onto the three
 * public fields. The getters and setters only read and write those fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class ExpertsOfATopicResponse {
    @SerializedName("data")
    @Expose
    public ArrayList<ExpertsOfATopic> data = null;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public ArrayList<ExpertsOfATopic> getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<ExpertsOfATopic> data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
