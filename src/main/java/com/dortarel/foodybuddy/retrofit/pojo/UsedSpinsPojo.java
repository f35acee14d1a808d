/*
 * Records one used spin as three String ids, for the match, the spin and the team, each taken from
 * its snake_case JSON key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UsedSpinsPojo {

    /**
     * The ids are Strings, so compare them with equals, not ==; an absent key leaves the field
     * null.
     */
    @SerializedName("match_id")
    @Expose
    public String matchId;
    @SerializedName("spin_id")
    @Expose
    public String spinId;
    @SerializedName("team_id")
    @Expose
    public String teamId;

    public String getMatchId() {
        return matchId;
    }

    public String getSpinId() {
        return spinId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSpinId(String spinId) {
        this.spinId = spinId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }
}
