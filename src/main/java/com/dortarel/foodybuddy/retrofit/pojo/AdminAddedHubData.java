/*
 * Holds a response envelope decoded by Gson: a list of PrimaryHubLevelUpDatum entries plus the
 * reported HTTP status and success flag, each mapped from the JSON key named in its annotation.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class AdminAddedHubData {

    /**
     * Stays null when the response has no "data" key, so callers must check it before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<PrimaryHubLevelUpDatum> data = null;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public List<PrimaryHubLevelUpDatum> getData() {
        return data;
    }

    public void setData(List<PrimaryHubLevelUpDatum> data) {
        this.data = data;
    }

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
