/*
 * Maps one weekly contributor entry from JSON through Gson. It uses the same user, hub and score
 * keys as the daily entry, plus the flag is_not_in_leaderboard.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopWeeklyContributor {
    @SerializedName("user_id")
    @Expose
    public String userId;

    @SerializedName("user_name")
    @Expose
    public String userName;

    @SerializedName("hub_name")
    @Expose
    public String hubName;

    /**
     * A text score; parse it before ordering, since text order puts "9" after "10".
     */
    @SerializedName("contributed_score")
    @Expose
    public String contributedScore;

    /**
     * A String, not a Boolean, so it is tested by comparing text. Gson stores a JSON true or false
     * here as the text "true" or "false", and a missing key leaves null.
     */
    @SerializedName("is_not_in_leaderboard")
    @Expose
    public String isNotInLeaderboard;

    public String getContributedScore() {
        return contributedScore;
    }

    public String getHubName() {
        return hubName;
    }

    public String getIsNotInLeaderboard() {
        return isNotInLeaderboard;
    }

    public String getUserId() {
        return userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setContributedScore(String contributedScore) {
        this.contributedScore = contributedScore;
    }

    public void setHubName(String hubName) {
        this.hubName = hubName;
    }

    public void setIsNotInLeaderboard(String isNotInLeaderboard) {
        this.isNotInLeaderboard = isNotInLeaderboard;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
