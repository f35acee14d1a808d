/*
 * Top of a selected-groups reply: a hubs count from hubs_count and a SelectedGroupsHubs object
 * from hubs that holds the apartment and residency lists.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedGroupsData {

    /**
     * Read as given and not checked against the list sizes inside selectedGroupsHubs; null if the
     * key is absent.
     */
    @SerializedName("hubs_count")
    @Expose
    public Integer hubsCount;
    @SerializedName("hubs")
    @Expose
    public SelectedGroupsHubs selectedGroupsHubs;

    /**
     * No args constructor for use in serialization
     *
     */
    public SelectedGroupsData() {
    }

    public Integer getHubsCount() {
        return hubsCount;
    }

    public SelectedGroupsHubs getSelectedGroupsHubs() {
        return selectedGroupsHubs;
    }

    public void setHubsCount(Integer hubsCount) {
        this.hubsCount = hubsCount;
    }

    public void setSelectedGroupsHubs(SelectedGroupsHubs selectedGroupsHubs) {
        this.selectedGroupsHubs = selectedGroupsHubs;
    }

}
