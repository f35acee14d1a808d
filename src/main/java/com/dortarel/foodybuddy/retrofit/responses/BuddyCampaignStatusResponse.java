/*
 * Campaign status envelope with a success flag, a message and a payload. The JSON key data is read
 * into the campaignStatusData field.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyCampaignStatusResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * The JSON key is data; only the Java field and accessors use the name campaignStatusData.
     */
    @SerializedName("data")
    @Expose
    public CampaignStatusData campaignStatusData;

    @SerializedName("message")
    @Expose
    public String message;

    public CampaignStatusData getCampaignStatusData() {
        return campaignStatusData;
    }

    public void setCampaignStatusData(CampaignStatusData campaignStatusData) {
        this.campaignStatusData = campaignStatusData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
