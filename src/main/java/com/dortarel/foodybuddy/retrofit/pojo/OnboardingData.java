/*
 * Combines a list of PkChef entries and a ConnectedBuddys object read from one JSON response.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OnboardingData {

    @SerializedName("pkChefs")
    @Expose
    public List<PkChef> pkChefs = null;
    /**
     * Filled from the JSON key buddys even though the field is named connectedBuddys; changing the
     * key here breaks parsing of that part.
     */
    @SerializedName("buddys")
    @Expose
    public ConnectedBuddys connectedBuddys;

    public ConnectedBuddys getConnectedBuddys() {
        return connectedBuddys;
    }

    public List<PkChef> getPkChefs() {
        return pkChefs;
    }

    public void setConnectedBuddys(ConnectedBuddys connectedBuddys) {
        this.connectedBuddys = connectedBuddys;
    }

    public void setPkChefs(List<PkChef> pkChefs) {
        this.pkChefs = pkChefs;
    }
}
