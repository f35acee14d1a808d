/*
 * Gson maps the data array onto rewards as UnseenQuestReward items and reads level as a string,
 * alongside a boxed success flag. A missing key leaves its field null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.UnseenQuestReward;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** The seller's quest rewards won and not yet seen, with the level they bring the seller to. */
public class UnseenQuestRewardsResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public List<UnseenQuestReward> rewards;
    /**
     * Level is a top-level sibling of data, not inside it, and it arrives as text.
     */
    @SerializedName("level")
    @Expose
    public String level;

    public Boolean getSuccess() {
        return success;
    }

    public List<UnseenQuestReward> getRewards() {
        return rewards;
    }

    public String getLevel() {
        return level;
    }
}
