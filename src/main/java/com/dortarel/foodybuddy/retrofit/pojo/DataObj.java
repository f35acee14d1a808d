/*
 * Pairs the hubs_count number with the "hubs" array of HubsDatum items, which is accessed as
 * hubsData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataObj {

    /**
     * This is a primitive int, so a missing hubs_count reads as 0 rather than null and cannot be
     * told apart from a real count of zero.
     */
    @SerializedName("hubs_count")
    @Expose
    public int hubs_count;

    @SerializedName("hubs")
    @Expose
    public List<HubsDatum> hubs = null;

    public List<HubsDatum> getHubsData() {
        return hubs;
    }

    public void setHubsData(List<HubsDatum> hubsData) {
        this.hubs = hubsData;
    }

    public int getHubs_count() {
        return hubs_count;
    }

    public void setHubs_count(int hubs_count) {
        this.hubs_count = hubs_count;
    }
}
