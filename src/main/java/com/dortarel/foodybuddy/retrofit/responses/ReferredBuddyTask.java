/*
 * Holds the progress of one task for a referred user, parsed by Gson from the keys in the
 * annotations.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferredBuddyTask {
    @SerializedName("current_value")
    @Expose
    public Integer currentValue;
    /**
     * Typed Integer, so the server must send a number here; a JSON true or false fails Gson
     * parsing with a JsonSyntaxException.
     */
    @SerializedName("is_completed")
    @Expose
    public Integer isCompleted;
    /**
     * Taken as sent; nothing here derives it from current_value and task_goal, so 3 of 5 shows as
     * 60 only if the server sends 60.
     */
    @SerializedName("percentage")
    @Expose
    public Integer percentage;
    /**
     * Each Integer field is null when its key is absent.
     */
    @SerializedName("reward_credit")
    @Expose
    public Integer rewardCredit;
    @SerializedName("task_desc")
    @Expose
    public String taskDesc;
    @SerializedName("task_goal")
    @Expose
    public Integer taskGoal;

    public Integer getCurrentValue() {
        return currentValue;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }

    public Integer getPercentage() {
        return percentage;
    }

    public Integer getRewardCredit() {
        return rewardCredit;
    }

    public String getTaskDesc() {
        return taskDesc;
    }

    public Integer getTaskGoal() {
        return taskGoal;
    }

    public void setCurrentValue(Integer currentValue) {
        this.currentValue = currentValue;
    }

    public void setIsCompleted(Integer isCompleted) {
        this.isCompleted = isCompleted;
    }

    public void setPercentage(Integer percentage) {
        this.percentage = percentage;
    }

    public void setRewardCredit(Integer rewardCredit) {
        this.rewardCredit = rewardCredit;
    }

    public void setTaskDesc(String taskDesc) {
        this.taskDesc = taskDesc;
    }

    public void setTaskGoal(Integer taskGoal) {
        this.taskGoal = taskGoal;
    }
}
