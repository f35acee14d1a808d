/*
 * Wraps the expertise list. Gson reads the JSON array under "data" into TopicWiseExpertise items
 * and reads httpStatus and success from beside it. data is null when the key is absent or null,
 * and success is a boxed Boolean that is null rather than false in the same case.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TopicWiseExpertiseResponse {
    @SerializedName("data")
    @Expose
    public ArrayList<TopicWiseExpertise> data = null;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public ArrayList<TopicWiseExpertise> getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<TopicWiseExpertise> data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
