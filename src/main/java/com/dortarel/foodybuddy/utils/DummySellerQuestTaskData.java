/*
 * Holds a task title with completed and total counts, reachable both through public fields and
 * through plain getters and setters.
 */
package com.dortarel.foodybuddy.utils;

public class DummySellerQuestTaskData {
    public String taskTitle;
    /**
     * Nothing keeps taskCompleted within 0 to taskTotal; any int is stored as given.
     */
    public int taskCompleted;
    public int taskTotal;

    public int getTaskCompleted() {
        return taskCompleted;
    }

    public String getTaskTitle() {
        return taskTitle;
    }

    public int getTaskTotal() {
        return taskTotal;
    }

    public void setTaskCompleted(int taskCompleted) {
        this.taskCompleted = taskCompleted;
    }

    public void setTaskTitle(String taskTitle) {
        this.taskTitle = taskTitle;
    }

    public void setTaskTotal(int taskTotal) {
        this.taskTotal = taskTotal;
    }
}
