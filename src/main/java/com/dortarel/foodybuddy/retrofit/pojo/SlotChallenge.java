/*
 * Gson fills the task name, description and completion value. Serializable lets the object pass
 * through Java serialization, for example inside a Bundle.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/** A task that unlocks a hub slot. */
public class SlotChallenge implements Serializable {

    @SerializedName("task_name")
    @Expose
    public String taskName;
    @SerializedName("description")
    @Expose
    public String description;
    /**
     * Arrives as a boxed Integer, not a boolean, so callers compare its value; a missing key gives
     * null.
     */
    @SerializedName("is_completed")
    @Expose
    public Integer isCompleted;

    public String getTaskName() {
        return taskName;
    }

    public String getDescription() {
        return description;
    }

    public Integer getIsCompleted() {
        return isCompleted;
    }
}
