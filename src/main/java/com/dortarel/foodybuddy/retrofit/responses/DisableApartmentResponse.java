/*
 * A success flag and message from Gson. Because success is primitive, a reply without it cannot be
 * told apart from an explicit false.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to disabling a dish in one or all apartments. */
public class DisableApartmentResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public boolean isSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
