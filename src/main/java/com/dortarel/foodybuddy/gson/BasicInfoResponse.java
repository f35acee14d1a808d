/*
 * Gson model of the basic info reply: a BasicInfoData body and a success flag, each null when the
 * JSON omits it.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BasicInfoResponse {

    @SerializedName("data")
    @Expose
    public BasicInfoData data;
    @SerializedName("success")
    @Expose
    public Boolean success;

    public BasicInfoData getData() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }
}
