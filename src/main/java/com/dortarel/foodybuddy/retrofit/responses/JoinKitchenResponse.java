/*
 * Gson fills success and data, a JoinKitchenData object. Both are null when their keys are
 * missing, so check success before reading data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.JoinKitchenData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to joining a private kitchen. */
public class JoinKitchenResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public JoinKitchenData data;

    public Boolean getSuccess() {
        return success;
    }

    public JoinKitchenData getData() {
        return data;
    }
}
