/*
 * Gson fills success and a list of SchedulerDay. syncCartData walks that list, updating each slot
 * from the cart before refreshing its day.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import android.content.Context;

import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.retrofit.pojo.SchedulerTimeslot;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Scheduled dishes per day and time slot for the weekly planner. */
public class SchedulerResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<SchedulerDay> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<SchedulerDay> getData() {
        return data;
    }

    /**
     * This requires data to be non-null, because the loop iterates it directly. Days with no slot
     * list are skipped entirely, including the day-level update.
     */
    public void syncCartData(Context context) {
        for (SchedulerDay day : data) {
            if (day.getSchedulerTimeslots() == null) {
                continue;
            }
            for (SchedulerTimeslot timeslot : day.getSchedulerTimeslots()) {
                timeslot.updateFromCart(context);
            }
            // This comes after all of this day's slots are updated, so it sees their new state.
            day.updateInstanceSelected();
        }
    }
}
