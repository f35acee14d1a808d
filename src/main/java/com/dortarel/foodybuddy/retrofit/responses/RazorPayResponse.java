/*
 * The flag is a primitive boolean, so a missing success key reads as false, never null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to sending payment details. */
public class RazorPayResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    public boolean isSuccess() {
        return success;
    }
}
