/*
 * Gson fills only data, a BuyerPrivateKitchenData object. There is no success flag, so callers
 * null-check data to detect an empty reply.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.BuyerPrivateKitchenData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Private kitchens a buyer can join. */
public class PrivateKitchensResponse {
    @SerializedName("data")
    @Expose
    public BuyerPrivateKitchenData data;

    public BuyerPrivateKitchenData getData() {
        return data;
    }
}
