/*
 * Gson fills only the success flag. It is boxed, so a missing key gives null rather than false.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to leaving a private kitchen. */
public class LeaveKitchenResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
