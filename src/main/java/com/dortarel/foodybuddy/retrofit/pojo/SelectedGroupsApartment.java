/*
 * Describes one apartment hub that Gson reads from hub_id, locality and name. Equality and hashing
 * use hub_id alone, so lists and sets treat two entries with the same hub id as one.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class SelectedGroupsApartment {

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
     * No args constructor for use in serialization
     *
     */
    public SelectedGroupsApartment() {
    }

    public String getHubId() {
        return hubId;
    }

    public String getLocality() {
        return locality;
    }

    public String getName() {
        return name;
    }

    public void setHubId(String hubId) {
        this.hubId = hubId;
    }

    public void setLocality(String locality) {
        this.locality = locality;
    }

    public void setName(String name) {
        this.name = name;
    }


    /**
     * Name and locality are ignored: two objects with hub_id "12" but different names compare
     * equal, so contains and remove on a list of these match by hub id.
     */
    @Override
    public boolean equals(Object obj) {
        SelectedGroupsApartment selectedGroupsApartment = (SelectedGroupsApartment) obj;
        return this.getHubId().equals(selectedGroupsApartment.getHubId());
    }

    @Override
    public int hashCode() {
        return getHubId().hashCode();
    }
}
