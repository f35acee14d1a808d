/*
 * Gson-mapped record of a hub with its locality and name, whose identity is the hub id alone. Both
 * equals and hashCode read only hubId, so entries that share a hub id match each other in lists
 * and hash collections even when their locality or name differ.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedGroupsIndividualResidency {

    @SerializedName("hub_id")
    @Expose
    public String hubId;

    @SerializedName("locality")
    @Expose
    public String locality;

    @SerializedName("name")
    @Expose
    public String name;

    /**
     * Compares by hub id only. The argument is cast directly, so it is expected to be another
     * instance of this class.
     */
    @Override
    public boolean equals(Object obj) {
        SelectedGroupsIndividualResidency other = (SelectedGroupsIndividualResidency) obj;
        if (this.getHubId().equals(other.getHubId())) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public int hashCode() {
        return this.getHubId().hashCode();
    }

    public String getHubId() {
        return hubId;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public String getLocality() {
        return locality;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
