/*
 * Gson-mapped response wrapper that holds a success flag, a message and a QuestData payload, with
 * plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SellerLiveQuestData {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The payload arrives under the JSON key "data". Parsing follows this annotation, not the
     * field name.
     */
    @SerializedName("data")
    @Expose
    public QuestData questData;

    public String getMessage() {
        return message;
    }

    public QuestData getQuestData() {
        return questData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setQuestData(QuestData questData) {
        this.questData = questData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
