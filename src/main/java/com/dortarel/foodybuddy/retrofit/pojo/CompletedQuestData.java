/*
 * Wraps a quest completion reply: Gson maps "data" onto a QuestComplete object and also reads a
 * message string and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CompletedQuestData {
    /**
     * Left null when the reply has no "data" key, so callers must null-check before reading into
     * it.
     */
    @SerializedName("data")
    @Expose
    public QuestComplete completedData = null;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Boxed Boolean that stays null when absent. Writing if (getSuccess()) then throws
     * NullPointerException on unboxing.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public QuestComplete getCompletedData() {
        return completedData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCompletedData(QuestComplete completedData) {
        this.completedData = completedData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }


}
