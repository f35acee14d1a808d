/*
 * Gson model for a challenge: its name, description, start and end dates as raw strings, an active
 * flag and a quest id.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ChallengeResult {

    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("start_date")
    @Expose
    public String startDate;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    /**
     * A primitive int, so a missing "is_active" reads as 0; nothing here turns it into a boolean.
     */
    @SerializedName("is_active")
    @Expose
    public int isActive;

    public int getQuestId() {
        return questId;
    }

    public void setQuestId(int questId) {
        this.questId = questId;
    }

    /**
     * A primitive int, so a missing "quest_id" reads as 0, the same value a real id of 0 would
     * give.
     */
    @SerializedName("quest_id")
    @Expose
    public int questId;

    public String getDescription() {
        return description;
    }

    public String getEndDate() {
        return endDate;
    }

    public int getIsActive() {
        return isActive;
    }

    public String getName() {
        return name;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setIsActive(int isActive) {
        this.isActive = isActive;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

}
