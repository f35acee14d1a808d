/*
 * Holds the match_id and spin_id strings of a score, mapped from JSON by Gson's @SerializedName,
 * with plain getters and setters.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Score {

    @Expose
    @SerializedName("match_id")
    public String matchId;

    @Expose
    @SerializedName("spin_id")
    public String spinId;

    public String getMatchId() {
        return matchId;
    }

    public String getSpinId() {
        return spinId;
    }

    public void setMatchId(String matchId) {
        this.matchId = matchId;
    }

    public void setSpinId(String spinId) {
        this.spinId = spinId;
    }
}
