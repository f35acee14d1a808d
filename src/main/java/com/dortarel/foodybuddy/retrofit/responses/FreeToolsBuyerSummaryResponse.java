/*
 * Wraps the buyer summary under data with no success flag; getData returns null when the reply has
 * no data key.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Payment and order summary of a free-tools buyer. */
public class FreeToolsBuyerSummaryResponse {
    @SerializedName("data")
    @Expose
    public FreeToolsBuyerSummary data;

    public FreeToolsBuyerSummary getData() {
        return data;
    }
}
