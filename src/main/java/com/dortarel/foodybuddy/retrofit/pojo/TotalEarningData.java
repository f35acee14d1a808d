/*
 * Wraps the list of EarningsByMonth entries that Gson maps from the JSON key earningsByMonth.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TotalEarningData {

    /**
     * Stays null, not empty, when the key is missing.
     */
    @SerializedName("earningsByMonth")
    @Expose
    public List<EarningsByMonth> earningsByMonth = null;

    public List<EarningsByMonth> getEarningsByMonth() {
        return earningsByMonth;
    }

    public void setEarningsByMonth(List<EarningsByMonth> earningsByMonth) {
        this.earningsByMonth = earningsByMonth;
    }
}
