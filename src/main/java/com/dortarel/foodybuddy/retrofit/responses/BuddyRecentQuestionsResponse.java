/*
 * Top level of the recent-questions reply: a success flag, a status number and the
 * BuddyRecentQuestionsData payload, all mapped by Gson.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyRecentQuestionsResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;

    /**
     * Starts null and stays null when the reply has no data key. Check it before reading the
     * counts or the questions.
     */
    @SerializedName("data")
    @Expose
    public BuddyRecentQuestionsData data = null;

    public BuddyRecentQuestionsData getData() {
        return data;
    }

    public void setData(BuddyRecentQuestionsData data) {
        this.data = data;
    }


    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }
}
