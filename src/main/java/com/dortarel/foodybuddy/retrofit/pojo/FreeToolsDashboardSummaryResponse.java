/*
 * Maps the top-level dashboard summary response. Gson reads data into FreeToolsCountdata, which in
 * turn holds the buddyDashboard counts, alongside the success flag and message.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsDashboardSummaryResponse {

    @SerializedName("data")
    @Expose
    public FreeToolsCountdata freeToolsCountdata;
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    /**
     * The accessor names spell CountData while the field is freeToolsCountdata. The getter and
     * setter still read and write that one field.
     */
    public FreeToolsCountdata getFreeToolsCountData() {
        return freeToolsCountdata;
    }

    public void setFreeToolsCountData(FreeToolsCountdata freeToolsCountdata) {
        this.freeToolsCountdata = freeToolsCountdata;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

}
