/*
 * Envelope of a success flag and a data object, both read by Gson. Success is a boxed Boolean, so
 * a missing key yields null, and unboxing that directly would throw.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.AcceptRequestData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to fetching the dish requests waiting for the user (requests/get-requests). */
public class AcceptRequestResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public AcceptRequestData data;

    public Boolean getSuccess() {
        return success;
    }

    public AcceptRequestData getData() {
        return data;
    }
}
