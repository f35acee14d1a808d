/*
 * Maps a JSON reply that carries a "message", a primitive "success" flag and a "data" array of
 * QuestFollowDatum entries.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FoodyQuestFollowBuddyData {

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public boolean success;

    /**
     * Starts null and stays null if the reply has no "data" key, so callers must check it before
     * iterating. An empty JSON array yields an empty list instead.
     */
    @SerializedName("data")
    @Expose
    public List <QuestFollowDatum> questFollowData = null;

    public String getMessage() {
        return message;
    }

    public List <QuestFollowDatum> getQuestFollowData() {
        return questFollowData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestFollowData(List <QuestFollowDatum> questFollowData) {
        this.questFollowData = questFollowData;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public boolean isSuccess() {
        return success;
    }

}
