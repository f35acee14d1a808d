/*
 * Carries a spin counter and a list of Match objects that Gson parses from the "remaining_spins"
 * and "matches" keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContributeScoreData {

    /**
     * Kept as a String, so numeric use needs parsing. For example, Integer.parseInt("3") gives 3,
     * and a non-numeric or null value throws.
     */
    @SerializedName("remaining_spins")
    @Expose
    public String remainingSpins;
    @SerializedName("matches")
    @Expose
    public List<Match> matches = null;

    public List<Match> getMatches() {
        return matches;
    }

    public String getRemainingSpins() {
        return remainingSpins;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }

    public void setRemainingSpins(String remainingSpins) {
        this.remainingSpins = remainingSpins;
    }
}
