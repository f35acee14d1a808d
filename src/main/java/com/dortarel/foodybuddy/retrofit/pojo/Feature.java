/*
 * Pairs a feature name with its is_enabled flag from JSON; the flag is a boxed Boolean, so it is
 * null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Feature {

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
