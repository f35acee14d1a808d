/*
 * Wraps the active_sellers JSON array as a list of ActiveSeller objects.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ActiveChefData {

    /**
     * Stays null when the response has no active_sellers key, so callers check it before
     * iterating.
     */
    @SerializedName("active_sellers")
    @Expose
    public List<ActiveSeller> activeSellers = null;

    public List<ActiveSeller> getActiveSellers() {
        return activeSellers;
    }

    public void setActiveSellers(List<ActiveSeller> activeSellers) {
        this.activeSellers = activeSellers;
    }

}
