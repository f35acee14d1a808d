/*
 * Unwraps the buddyDashboard JSON object into a FreeToolsBuddyDashboardData. It is the layer
 * between a summary response's data key and the dashboard counts themselves.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsCountdata {
    @SerializedName("buddyDashboard")
    @Expose
    public FreeToolsBuddyDashboardData freeToolsBuddyDashboardData;

    public FreeToolsBuddyDashboardData getFreeToolsBuddyDashboardData() {
        return freeToolsBuddyDashboardData;
    }

    public void setFreeToolsBuddyDashboardData(FreeToolsBuddyDashboardData freeToolsBuddyDashboardData) {
        this.freeToolsBuddyDashboardData = freeToolsBuddyDashboardData;
    }
}
