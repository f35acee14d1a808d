/*
 * Holds the "hubs" array as HubsGroup items; the accessors read and replace that one list, which
 * is null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataGroups {

    @SerializedName("hubs")
    @Expose
    public List<HubsGroup> hubsGroups = null;

    public List<HubsGroup> getHubsGroups() {
        return hubsGroups;
    }

    public void setHubsGroups(List<HubsGroup> hubsGroups) {
        this.hubsGroups = hubsGroups;
    }
}
