/*
 * Top-level reply for the referred-buddy request: a message, a success flag and the payload as a
 * ReferredBuddyDatum.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ReferredBuddyResponse {
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Read from the key data; null when that key is absent or JSON null, so check it before
     * reading the summary.
     */
    @SerializedName("data")
    @Expose
    public ReferredBuddyDatum referredBuddyData = null;
    /**
     * Null if success is missing.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public String getMessage() {
        return message;
    }

    public ReferredBuddyDatum getReferredBuddyData() {
        return referredBuddyData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setReferredBuddyData(ReferredBuddyDatum referredBuddyData) {
        this.referredBuddyData = referredBuddyData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
