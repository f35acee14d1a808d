/*
 * Maps a JSON reply that nests an OtherStatsData under "data" next to a boxed "success" flag. Both
 * stay null when their keys are absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodyProfileOtherStatsData {

    @SerializedName("data")
    @Expose
    public OtherStatsData otherStatsData;

    @SerializedName("success")
    @Expose
    public Boolean success;

    public OtherStatsData getOtherStatsData() {
        return otherStatsData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setOtherStatsData(OtherStatsData otherStatsData) {
        this.otherStatsData = otherStatsData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
