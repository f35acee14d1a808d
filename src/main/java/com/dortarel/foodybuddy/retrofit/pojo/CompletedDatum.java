/*
 * Holds one completed quest record parsed by Gson: the completion time as a string, a description,
 * the quest id and a list of reward details.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class CompletedDatum {
    @SerializedName("completed_at")
    @Expose
    public String completedAt;
    @SerializedName("quest_description")
    @Expose
    public String questDescription;
    /**
     * The JSON key "rewards" fills the field rewardDetails, yet its accessors are named
     * getQuestDetail and setQuestDetail, so searches by key or by accessor name find different
     * words. The list stays null when the key is absent.
     */
    @SerializedName("rewards")
    @Expose
    public List<QuestDetail> rewardDetails = null;
    @SerializedName("quest_id")
    @Expose
    public Integer questId;

    public String getCompletedAt() {
        return completedAt;
    }

    public String getQuestDescription() {
        return questDescription;
    }

    public List<QuestDetail> getQuestDetail() {
        return rewardDetails;
    }

    public Integer getQuestId() {
        return questId;
    }

    public void setCompletedAt(String completedAt) {
        this.completedAt = completedAt;
    }

    public void setQuestDescription(String questDescription) {
        this.questDescription = questDescription;
    }

    public void setQuestDetail(List<QuestDetail> rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

    public void setQuestId(Integer questId) {
        this.questId = questId;
    }

}
