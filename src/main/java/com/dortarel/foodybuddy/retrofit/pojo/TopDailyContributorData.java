/*
 * Maps one entry of a daily contributor list from JSON through Gson: user id and name, hub name
 * and contributed score, all kept as Strings.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TopDailyContributorData {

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
     * The score arrives as text, so ranking by it needs a numeric parse; comparing the Strings
     * would put "9" after "10".
     */
    @SerializedName("contributed_score")
    @Expose
    public String contributedScore;

    public String getContributedScore() {
        return contributedScore;
    }

    public String getHubName() {
        return hubName;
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

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }
}
