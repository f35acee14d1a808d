/*
 * Maps one feature toggle that Gson reads from JSON as a feature name and its is_enabled flag.
 * isEnabled is a boxed Boolean, so an absent flag reads as null, and unboxing that in a condition
 * throws NullPointerException.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@SuppressWarnings("ALL")
public class FeaturesSetting {

    @SerializedName("feature")
    @Expose
    public String feature;
    @SerializedName("is_enabled")
    @Expose
    public Boolean isEnabled;

    public String getFeature() {
        return feature;
    }

    public Boolean getIsEnabled() {
        return isEnabled;
    }

    public void setFeature(String feature) {
        this.feature = feature;
    }

    public void setIsEnabled(Boolean isEnabled) {
        this.isEnabled = isEnabled;
    }

}
