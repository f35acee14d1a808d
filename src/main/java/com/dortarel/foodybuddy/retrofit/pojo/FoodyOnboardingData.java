/*
 * Maps a JSON envelope with an OnboardingData under "data", plus a "message" text and a "success"
 * flag, all read through plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FoodyOnboardingData {

    @SerializedName("data")
    @Expose
    public OnboardingData onboardingData;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Boxed, unlike the primitive flag in the other envelopes here, so getSuccess can return null
     * when the reply omits the key.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public String getMessage() {
        return message;
    }

    public OnboardingData getOnboardingData() {
        return onboardingData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOnboardingData(OnboardingData onboardingData) {
        this.onboardingData = onboardingData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
