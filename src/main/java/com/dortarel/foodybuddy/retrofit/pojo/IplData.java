/*
 * Payload read by Gson holding two lists, from the keys top_weekly_contributors and matches, and
 * the remaining_spins value.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class IplData {

    public List<MatchesData> getMatches() {
        return matches;
    }

    public String getRemainingSpins() {
        return remainingSpins;
    }

    public List<TopWeeklyContributor> getTopWeeklyContributors() {
        return topWeeklyContributors;
    }

    public void setMatches(List<MatchesData> matches) {
        this.matches = matches;
    }

    public void setRemainingSpins(String remainingSpins) {
        this.remainingSpins = remainingSpins;
    }

    public void setTopWeeklyContributors(List<TopWeeklyContributor> topWeeklyContributors) {
        this.topWeeklyContributors = topWeeklyContributors;
    }

    /**
     * Both lists stay null when their key is absent.
     */
    @SerializedName("top_weekly_contributors")
    @Expose
    public List<TopWeeklyContributor> topWeeklyContributors = null;
    @SerializedName("matches")
    @Expose
    public List<MatchesData> matches = null;
    /**
     * Kept as a String, so a JSON number like 3 arrives as the text 3 and must go through
     * Integer.parseInt before arithmetic, which throws on empty or non-numeric text.
     */
    @SerializedName("remaining_spins")
    @Expose
    public String remainingSpins;
}
