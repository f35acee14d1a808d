/*
 * Gson target for one quest: title and task text plus two integers, goal and the current value
 * read from the key curr_val.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GoodiesQuestData {

    public int getCurrVal() {
        return currVal;
    }

    public int getGoal() {
        return goal;
    }

    public String getTask() {
        return task;
    }

    public String getTitle() {
        return title;
    }

    public void setCurrVal(int currVal) {
        this.currVal = currVal;
    }

    public void setGoal(int goal) {
        this.goal = goal;
    }

    public void setTask(String task) {
        this.task = task;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("task")
    @Expose
    public String task;
    /**
     * goal and currVal are primitive ints, so a missing key leaves 0; a response lacking both
     * gives goal 0 and currVal 0, not nulls.
     */
    @SerializedName("goal")
    @Expose
    public int goal;
    @SerializedName("curr_val")
    @Expose
    public int currVal;
}
