/*
 * Maps one task's name, completion percentage and metric count from JSON through Gson.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Task {

    @SerializedName("task_name")
    @Expose
    public String taskName;

    /**
     * A boxed Double, so it is null when the key is missing, and unboxing it into a double would
     * then throw. No range is enforced in this class.
     */
    @SerializedName("percentage_completion")
    @Expose
    public Double percentageCompletion;

    /**
     * Stored as a String even though it names a count, so it must be parsed before any arithmetic.
     */
    @SerializedName("task_metric_count")
    @Expose
    public String taskMetricCount;

    public Double getPercentageCompletion() {
        return percentageCompletion;
    }

    public String getTaskMetricCount() {
        return taskMetricCount;
    }

    public String getTaskName() {
        return taskName;
    }

    public void setPercentageCompletion(Double percentageCompletion) {
        this.percentageCompletion = percentageCompletion;
    }

    public void setTaskMetricCount(String taskMetricCount) {
        this.taskMetricCount = taskMetricCount;
    }

    public void setTaskName(String taskName) {
        this.taskName = taskName;
    }
}
