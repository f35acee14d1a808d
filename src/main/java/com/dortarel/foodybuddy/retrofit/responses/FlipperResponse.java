/*
 * Only the data key is mapped, into FLipperData. Gson drops any other top-level key, so no success
 * flag is available here.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.FLipperData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Apartment status and active counts shown on the landing flipper. */
public class FlipperResponse {
    @SerializedName("data")
    @Expose
    public FLipperData data;

    public FLipperData getData() {
        return data;
    }
}
