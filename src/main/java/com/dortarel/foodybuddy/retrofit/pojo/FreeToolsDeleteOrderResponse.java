/*
 * Gson model of a reply that has only a success flag, which reads false when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsDeleteOrderResponse {

    @SerializedName("success")
    @Expose
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
