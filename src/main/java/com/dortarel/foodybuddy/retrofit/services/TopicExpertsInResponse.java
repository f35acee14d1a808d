/*
 * Gson target that pairs a success flag with a TopicExpertsInData object; either one stays null
 * when its key is absent.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of users/topicExpertsIn. */
public class TopicExpertsInResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public TopicExpertsInData data;

    public Boolean getSuccess() {
        return success;
    }

    public TopicExpertsInData getData() {
        return data;
    }
}
