/*
 * Carries one quest record from a JSON response, filled by Gson through its @SerializedName keys,
 * with the tasks nested as a list of Task objects parsed the same way. It implements Serializable
 * so it can be written out whole. Java serialization then also writes every Task in the list, so
 * Task must be serializable or writing fails with NotSerializableException.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LiveQuest implements Serializable {

    /**
     * Completion and end date arrive as strings, not numbers or dates, so any arithmetic or date
     * handling needs parsing by the caller first.
     */
    @SerializedName("percentage_completion")
    @Expose
    public String percentageCompletion;
    @SerializedName("days_left")
    @Expose
    public Integer daysLeft;
    @SerializedName("end_date")
    @Expose
    public String endDate;
    @SerializedName("quest_id")
    @Expose
    public String questId;
    @SerializedName("quest_name")
    @Expose
    public String questName;
    @SerializedName("quest_description")
    @Expose
    public String questDescription;
    /**
     * Starts null and stays null when the JSON has no tasks key, so getTasks can return null as
     * well as an empty list.
     */
    @SerializedName("tasks")
    @Expose
    public List<Task> tasks = null;

    public Integer getDaysLeft() {
        return daysLeft;
    }

    public String getEndDate() {
        return endDate;
    }

    public String getPercentageCompletion() {
        return percentageCompletion;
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

    public List<Task> getTasks() {
        return tasks;
    }

    public void setDaysLeft(Integer daysLeft) {
        this.daysLeft = daysLeft;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public void setPercentageCompletion(String percentageCompletion) {
        this.percentageCompletion = percentageCompletion;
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

    public void setTasks(List<Task> tasks) {
        this.tasks = tasks;
    }
}
