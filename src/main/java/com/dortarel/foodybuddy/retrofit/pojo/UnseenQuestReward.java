/*
 * Describes one quest reward record: the quest and reward ids, names and details, the buddy id it
 * belongs to, a seen flag and two timestamps, all as Strings from JSON. Because it implements
 * Serializable, the whole object can be put into an Intent or a Bundle.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java computes one from the class shape. Adding or removing a
 * field changes that value and breaks reading of copies serialized earlier.
 */
public class UnseenQuestReward implements Serializable {

    @SerializedName("buddy_id")
    @Expose
    public String buddyId;
    /**
     * Timestamps are kept as raw strings; parse them into dates before comparing or sorting,
     * because string order only matches time order for some formats.
     */
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("id")
    @Expose
    public String id;
    /**
     * The seen state is text, not a Boolean. The values it takes are not defined here, so compare
     * it as a string.
     */
    @SerializedName("is_seen")
    @Expose
    public String isSeen;
    @SerializedName("quest_description")
    @Expose
    public String questDescription;
    @SerializedName("quest_id")
    @Expose
    public String questId;
    @SerializedName("quest_name")
    @Expose
    public String questName;
    /**
     * Free text about the reward; like every field here, it is null when its key is absent.
     */
    @SerializedName("reward_details")
    @Expose
    public String rewardDetails;
    @SerializedName("reward_id")
    @Expose
    public String rewardId;
    @SerializedName("reward_name")
    @Expose
    public String rewardName;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;

    public String getBuddyId() {
        return buddyId;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getIsSeen() {
        return isSeen;
    }

    public String getQuestDescription() {
        return questDescription;
    }

    public String getQuestId() {
        return questId;
    }

    public String getQuestName() {
        return questName;
    }

    public String getRewardDetails() {
        return rewardDetails;
    }

    public String getRewardId() {
        return rewardId;
    }

    public String getRewardName() {
        return rewardName;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public void setBuddyId(String buddyId) {
        this.buddyId = buddyId;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsSeen(String isSeen) {
        this.isSeen = isSeen;
    }

    public void setQuestDescription(String questDescription) {
        this.questDescription = questDescription;
    }

    public void setQuestId(String questId) {
        this.questId = questId;
    }

    public void setQuestName(String questName) {
        this.questName = questName;
    }

    public void setRewardDetails(String rewardDetails) {
        this.rewardDetails = rewardDetails;
    }

    public void setRewardId(String rewardId) {
        this.rewardId = rewardId;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }
}
