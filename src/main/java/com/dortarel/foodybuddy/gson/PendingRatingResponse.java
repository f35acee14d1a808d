/*
 * Gson model of the pending rating reply: a boxed success flag and a PendingRatingData body,
 * either of which is null when the JSON leaves it out.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the pending rating call; handed to PendingRatingMapper's listener. */
public class PendingRatingResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public PendingRatingData data;

    public Boolean getSuccess() {
        return success;
    }

    public PendingRatingData getData() {
        return data;
    }
}
