/*
 * Gson fills only data, an IplData object. There is no success flag, so callers null-check data
 * instead.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.IplData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Matches and top weekly contributors of the leaderboard. */
public class IplLeaderBoardResponse {
    @SerializedName("data")
    @Expose
    public IplData data;

    public IplData getData() {
        return data;
    }
}
