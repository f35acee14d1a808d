/*
 * Holds the list of completed quests and a level number from one JSON object, filled by Gson and
 * read back through the getters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class QuestComplete {

    /**
     * Stays null when the JSON has no "completed_quests" array, so callers must check it before
     * iterating.
     */
    @SerializedName("completed_quests")
    @Expose
    public List<CompletedDatum> completedQuests = null;
    @SerializedName("level")
    @Expose
    public Integer level;

    public List<CompletedDatum> getCompletedQuests() {
        return completedQuests;
    }

    public Integer getLevel() {
        return level;
    }

    public void setCompletedQuests(List<CompletedDatum> completedQuests) {
        this.completedQuests = completedQuests;
    }

    public void setLevel(Integer level) {
        this.level = level;
    }

}
