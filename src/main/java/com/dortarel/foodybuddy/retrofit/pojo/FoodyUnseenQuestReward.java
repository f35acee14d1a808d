/*
 * Maps one quest reward record from JSON: several integer ids, quest and reward names and
 * descriptions, creation and update timestamps kept as strings, a seen marker and a nested
 * FoodyRewardDetails. Each field has a matching getter and setter. The class is Serializable, so
 * an instance can go through Java serialization only if the FoodyRewardDetails it holds is
 * serializable too.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class FoodyUnseenQuestReward implements Serializable {


    @SerializedName("reward_description")
    @Expose
    public String rewardDescription;


    @SerializedName("quest_description")
    @Expose
    public String questDescription;


    /**
     * The id fields here are primitive ints, so a missing or null key leaves them at 0 rather than
     * null. That 0 cannot be told apart from a real id of 0.
     */
    @SerializedName("reward_id")
    @Expose
    public int rewardId;

    /**
     * Timestamps stay raw strings and nothing here parses them, so any formatting or comparison is
     * left to the reader.
     */
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    @SerializedName("quest_id")
    @Expose
    public int questId;

    @SerializedName("quest_name")
    @Expose
    public String questName;

    @SerializedName("foody_quest_reward_id")
    @Expose
    public int foodyQuestRewardId;

    @SerializedName("created_at")
    @Expose
    public String createdAt;

    @SerializedName("user_id")
    @Expose
    public int userId;

    @SerializedName("id")
    @Expose
    public int id;

    @SerializedName("reward_name")
    @Expose
    public String rewardName;


    /**
     * Held as an int rather than a boolean, so the JSON number is stored as it arrives. This class
     * does not fix which values mean seen.
     */
    @SerializedName("is_seen")
    @Expose
    public int isSeen;

    /**
     * A nested object mapped from "reward_details"; it is null when the key is absent.
     */
    @SerializedName("reward_details")
    @Expose
    public FoodyRewardDetails foodyRewardDetails;


    public String getRewardDescription() {
        return rewardDescription;
    }

    public void setRewardDescription(String rewardDescription) {
        this.rewardDescription = rewardDescription;
    }

    public String getQuestDescription() {
        return questDescription;
    }

    public void setQuestDescription(String questDescription) {
        this.questDescription = questDescription;
    }

    public int getRewardId() {
        return rewardId;
    }

    public void setRewardId(int rewardId) {
        this.rewardId = rewardId;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    public String getQuestName() {
        return questName;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    public int getFoodyQuestRewardId() {
        return foodyQuestRewardId;
    }

    public void setFoodyQuestRewardId(int foodyQuestRewardId) {
        this.foodyQuestRewardId = foodyQuestRewardId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public int getIsSeen() {
        return isSeen;
    }

    public void setIsSeen(int isSeen) {
        this.isSeen = isSeen;
    }

    public FoodyRewardDetails getFoodyRewardDetails() {
        return foodyRewardDetails;
    }

    public void setFoodyRewardDetails(FoodyRewardDetails foodyRewardDetails) {
        this.foodyRewardDetails = foodyRewardDetails;
    }
}
