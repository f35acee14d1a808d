/*
 * Gson fills the storefront flags and an optional alternate phone. setStorefrontUseAlternatePhone
 * is the only setter, so only that flag can be changed in place after parsing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A free-tools user's storefront settings. */
public class FreeToolsSettings {
    @SerializedName("storefrontPreselectPhone")
    @Expose
    public Boolean storefrontPreselectPhone;

    /**
     * This is boxed and null when absent, so use a null check or Boolean.TRUE.equals before
     * reading it.
     */
    @SerializedName("storefrontUseAlternatePhone")
    @Expose
    public Boolean storefrontUseAlternatePhone;

    /**
     * This is null when the key is missing or the JSON value is null.
     */
    @SerializedName("alternatePhone")
    @Expose
    public FreeToolsAlternatePhone alternatePhone;

    public Boolean getStorefrontPreselectPhone() {
        return storefrontPreselectPhone;
    }

    public Boolean getStorefrontUseAlternatePhone() {
        return storefrontUseAlternatePhone;
    }

    public void setStorefrontUseAlternatePhone(Boolean storefrontUseAlternatePhone) {
        this.storefrontUseAlternatePhone = storefrontUseAlternatePhone;
    }

    public FreeToolsAlternatePhone getAlternatePhone() {
        return alternatePhone;
    }
}
