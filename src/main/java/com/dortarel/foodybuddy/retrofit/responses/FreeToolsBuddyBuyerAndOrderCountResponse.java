/*
 * A nullable success flag wrapping the count object under data; callers reach the counts through
 * getData and then its getters, and data is null if the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Buyer and order counts of a buddy on the app and in free tools. */
public class FreeToolsBuddyBuyerAndOrderCountResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public FreeToolsBuddyBuyerAndOrderCountData data;

    public Boolean getSuccess() {
        return success;
    }

    public FreeToolsBuddyBuyerAndOrderCountData getData() {
        return data;
    }
}
