/*
 * Gson fills success and data, a PreeferenceData object. Both are null when their keys are absent,
 * so check success before reading the filters.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.PreeferenceData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to the preference filters request. */
public class PreferenceFilterResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public PreeferenceData data;

    public Boolean getSuccess() {
        return success;
    }

    public PreeferenceData getData() {
        return data;
    }
}
