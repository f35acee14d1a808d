/*
 * Groups a user's private kitchens into a joined list and a pending list of PrivateKitchen,
 * alongside an ExploreData object, all read from one JSON object.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserPrivateKitchensData {

    /**
     * Null rather than an empty list when joined is missing, so check it before iterating or
     * calling size; the same holds for pendingKitchens.
     */
    @Expose
    @SerializedName("joined")
    public List<PrivateKitchen> joinedKitchens = null;

    @Expose
    @SerializedName("pending")
    public List<PrivateKitchen> pendingKitchens = null;

    /**
     * Null when explore_data is absent, whether or not the two lists are present.
     */
    @Expose
    @SerializedName("explore_data")
    public ExploreData exploreData;

    public ExploreData getExploreData() {
        return exploreData;
    }

    public List<PrivateKitchen> getJoinedKitchens() {
        return joinedKitchens;
    }

    public List<PrivateKitchen> getPendingKitchens() {
        return pendingKitchens;
    }

    public void setExploreData(ExploreData exploreData) {
        this.exploreData = exploreData;
    }

    public void setJoinedKitchens(List<PrivateKitchen> joinedKitchens) {
        this.joinedKitchens = joinedKitchens;
    }

    public void setPendingKitchens(List<PrivateKitchen> pendingKitchens) {
        this.pendingKitchens = pendingKitchens;
    }
}
