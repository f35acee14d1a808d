/*
 * Top-level envelope whose data is a JSON array, not a single object. Each
 * TopicQuestionFollowedData element carries its own label and collection of TopicQuestionFollowed
 * entries, so a caller walks two levels to reach the questions. httpStatus and success are boxed
 * and null when absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

// Topic Question Followed Response is the class for response body of Question Followed API
public class TopicQuestionFollowedResponse {

    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public ArrayList<TopicQuestionFollowedData> data = null;

    public ArrayList<TopicQuestionFollowedData> getData() {
        return data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setData(ArrayList<TopicQuestionFollowedData> data) {
        this.data = data;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
