/*
 * Holds a user's quest summary from JSON: a buddy count, a credit balance, a level and the list of
 * live quests. Gson fills the fields, and the accessors only pass them through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestData {

    @SerializedName("buddy_count")
    @Expose
    public Integer buddyCount;
    /**
     * A Double, so fractional credit values keep their decimals. Like every boxed field here, it
     * is null when the key is missing.
     */
    @SerializedName("credits")
    @Expose
    public Double credits;
    @SerializedName("level")
    @Expose
    public Integer level;
    /**
     * Stays null when the "live_quests" key is absent.
     */
    @SerializedName("live_quests")
    @Expose
    public List<LiveQuest> liveQuests = null;

    public Integer getBuddyCount() {
        return buddyCount;
    }

    public Double getCredits() {
        return credits;
    }

    public Integer getLevel() {
        return level;
    }

    public List<LiveQuest> getLiveQuests() {
        return liveQuests;
    }

    public void setBuddyCount(Integer buddyCount) {
        this.buddyCount = buddyCount;
    }

    public void setCredits(Double credits) {
        this.credits = credits;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

    public void setLiveQuests(List<LiveQuest> liveQuests) {
        this.liveQuests = liveQuests;
    }

}
