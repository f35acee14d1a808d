/*
 * Wraps a privacy-policy reply made of a success flag, a message and the nested PrivacyPolicyData
 * parsed from the data key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyResponse {

    /**
     * This is a primitive boolean, so a reply without a success key reads as false.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Maps the JSON key data to this field; it stays null when the reply has no data object, so
     * check it before calling its getters.
     */
    @SerializedName("data")
    @Expose
    public PrivacyPolicyData privacyPolicyData;

    /**
     * @return The success
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * @param success The success
     */
    public void setSuccess(boolean success) {
        this.success = success;
    }

    /**
     * @return The message
     */
    public String getMessage() {
        return message;
    }

    /**
     * @param message The message
     */
    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return The privacyPolicyData
     */
    public PrivacyPolicyData getPrivacyPolicyData() {
        return privacyPolicyData;
    }

    /**
     * @param privacyPolicyData The PrivacyPolicyData
     */
    public void setPrivacyPolicyData(PrivacyPolicyData privacyPolicyData) {
        this.privacyPolicyData = privacyPolicyData;
    }

}
