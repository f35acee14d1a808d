/*
 * Holds the privacy-policy page link and a seen value that Gson reads from the data object of
 * PrivacyPolicyResponse.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivacyPolicyData {

    @SerializedName("privacyPolicyPageUrl")
    @Expose
    public String privacyPolicyPageUrl;
    /**
     * This is a primitive int, so a reply without a seen key leaves it at 0, which cannot be told
     * apart from an explicit 0.
     */
    @SerializedName("seen")
    @Expose
    public int seen;

    /**
     * @return The privacyPolicyPageUrl
     */
    public String getPrivacyPolicyPageUrl() {
        return privacyPolicyPageUrl;
    }

    /**
     * @param privacyPolicyPageUrl The privacyPolicyPageUrl
     */
    public void setPrivacyPolicyPageUrl(String privacyPolicyPageUrl) {
        this.privacyPolicyPageUrl = privacyPolicyPageUrl;
    }

    /**
     * @return The seen
     */
    public int getSeen() {
        return seen;
    }

    /**
     * @param seen The seen
     */
    public void setSeen(int seen) {
        this.seen = seen;
    }

}
