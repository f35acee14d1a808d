/*
 * Wraps a rewards response from JSON: a success flag, a message and the list of reward entries
 * read from the "data" key. Gson fills the fields, and the accessors only pass them through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestRewards {

    /**
     * A boxed Boolean, so it is null when the key is missing. Unboxing it in an if statement would
     * then throw.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Read from the JSON key "data" and stays null when that key is absent.
     */
    @SerializedName("data")
    @Expose
    public List<RewardsData> rewardsData = null;

    public String getMessage() {
        return message;
    }

    public List<RewardsData> getRewardsData() {
        return rewardsData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setRewardsData(List<RewardsData> rewardsData) {
        this.rewardsData = rewardsData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
