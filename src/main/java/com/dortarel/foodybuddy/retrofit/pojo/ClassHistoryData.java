/*
 * Splits class history into upcoming and past lists, which Gson decodes from the upcoming and past
 * keys inside ClassHistoryDataResponse's data object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ClassHistoryData {

    @SerializedName("upcoming")
    @Expose
    public List<UpcomingClas> upcomingClass = null;
    /**
     * Both lists share the UpcomingClas element type, so past entries decode with the same shape
     * as upcoming ones.
     */
    @SerializedName("past")
    @Expose
    public List<UpcomingClas> pastClass = null;

    public List<UpcomingClas> getPastClass() {
        return pastClass;
    }

    public List<UpcomingClas> getUpcomingClass() {
        return upcomingClass;
    }

    public void setPastClass(List<UpcomingClas> pastClass) {
        this.pastClass = pastClass;
    }

    public void setUpcomingClass(List<UpcomingClas> upcomingClass) {
        this.upcomingClass = upcomingClass;
    }
}
