/*
 * Maps a response whose data key holds an EarningSummaryData together with success and message.
 * The getters and setters only expose those three public fields.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsEarningSummaryResponse {

    @SerializedName("data")
    @Expose
    public EarningSummaryData earningSummaryData;
    /**
     * A missing success key leaves false, because the field is a primitive boolean and never null.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    public EarningSummaryData getEarningSummaryData() {
        return earningSummaryData;
    }

    public void setEarningSummaryData(EarningSummaryData earningSummaryData) {
        this.earningSummaryData = earningSummaryData;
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
