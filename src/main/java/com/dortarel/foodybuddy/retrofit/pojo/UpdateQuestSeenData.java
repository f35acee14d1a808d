/*
 * Pairs an int array of quest ids with a token. With no @SerializedName, Gson's default naming
 * uses the keys quest_ids and token, and writes the array as a JSON array.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class UpdateQuestSeenData {

    public int[] quest_ids;
    public String token;

    public int[] getQuest_ids() {
        return quest_ids;
    }

    public String getToken() {
        return token;
    }

    public void setQuest_ids(int[] quest_ids) {
        this.quest_ids = quest_ids;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
