/*
 * Gson model of the earnings reply, holding a success flag and the earnings data. The Java field
 * totalEarningData is filled from the JSON key data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the free-tools earnings by month. */
public class FreeToolsTotalEarningResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("data")
    @Expose
    public TotalEarningData totalEarningData;

    public boolean isSuccess() {
        return success;
    }

    public TotalEarningData getTotalEarningData() {
        return totalEarningData;
    }
}
