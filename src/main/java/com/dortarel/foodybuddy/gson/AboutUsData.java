/*
 * Gson model for one about-us record holding text fields, two timestamps and a version. Each value
 * is reachable both through its public field and through a matching getter and setter, and both
 * paths read and write the same state.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AboutUsData {

    @Expose
    public String id;
    @SerializedName("about_app")
    @Expose
    public String aboutApp;
    @SerializedName("privacy_policy")
    @Expose
    public String privacyPolicy;
    @SerializedName("terms_and_condition")
    @Expose
    public String termsAndCondition;
    @SerializedName("created_at")
    @Expose
    public String createdAt;
    @SerializedName("updated_at")
    @Expose
    public String updatedAt;
    @Expose
    public String version;

    public String getAboutApp() {
        return aboutApp;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public String getId() {
        return id;
    }

    public String getPrivacyPolicy() {
        return privacyPolicy;
    }

    public String getTermsAndCondition() {
        return termsAndCondition;
    }

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getVersion() {
        return version;
    }

    public void setAboutApp(String aboutApp) {
        this.aboutApp = aboutApp;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setPrivacyPolicy(String privacyPolicy) {
        this.privacyPolicy = privacyPolicy;
    }

    public void setTermsAndCondition(String termsAndCondition) {
        this.termsAndCondition = termsAndCondition;
    }

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setVersion(String version) {
        this.version = version;
    }

}
