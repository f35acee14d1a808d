/*
 * Holds a server reply carrying a success flag, a message and a CampaignData payload; Gson fills
 * the public fields from JSON, and the accessors only read or replace them.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferralCampaignData {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The JSON key data maps to campaignData, which stays null when the reply omits that key.
     */
    @SerializedName("data")
    @Expose
    public CampaignData campaignData;

    public CampaignData getCampaignData() {
        return campaignData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCampaignData(CampaignData campaignData) {
        this.campaignData = campaignData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
