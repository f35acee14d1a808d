/*
 * Wraps the expert rewards reply: a success flag, an HTTP status and one TopicExpertRewardsData
 * block, with no message field, unlike the other reply wrappers.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopicExpertRewardsResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("data")
    @Expose
    public TopicExpertRewardsData data;

    public Boolean getSuccess() {
        return success;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public TopicExpertRewardsData getData() {
        return data;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setData(TopicExpertRewardsData data) {
        this.data = data;
    }

}
