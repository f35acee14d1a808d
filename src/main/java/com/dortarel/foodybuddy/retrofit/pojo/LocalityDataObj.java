/*
 * Wraps the single hubs object of a JSON response, which Gson parses into a HubsLocal; the field
 * is null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class LocalityDataObj {

    @SerializedName("hubs")
    @Expose
    public HubsLocal hubs;

    public HubsLocal getHubsLocal() {
        return hubs;
    }

    public void setHubsLocal(HubsLocal hubs) {
        this.hubs = hubs;
    }
}
