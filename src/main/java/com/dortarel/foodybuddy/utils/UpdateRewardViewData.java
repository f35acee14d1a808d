/*
 * Request body pairing the user's token with the ids of rewards to mark as seen. The array
 * reference is stored as given.
 */
package com.dortarel.foodybuddy.utils;

/** Body of marking quest rewards as seen. */
public class UpdateRewardViewData {

    public String token;
    public String[] rewardIds;

    public void setToken(String token) {
        this.token = token;
    }

    public void setRewardIds(String[] rewardIds) {
        this.rewardIds = rewardIds;
    }
}
