/*
 * Wraps a single PrivateKitchenStats object found under the JSON key "private_kitchen_stats"; the
 * field is null when that key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenStatsData {

    @SerializedName("private_kitchen_stats")
    @Expose
    public PrivateKitchenStats privateKitchenStats;

    public PrivateKitchenStats getPrivateKitchenStats() {
        return privateKitchenStats;
    }

    public void setPrivateKitchenStats(PrivateKitchenStats privateKitchenStats) {
        this.privateKitchenStats = privateKitchenStats;
    }
}
