/*
 * Request body holding a token and an int array of buddy ids; with no SerializedName, Gson uses
 * the field names token and buddy_ids as the JSON keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

public class FollowBuddySendData {
    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String token;

    public int[] getBuddy_ids() {
        return buddy_ids;
    }

    public void setBuddy_ids(int[] buddy_ids) {
        this.buddy_ids = buddy_ids;
    }

    public int[] buddy_ids;
}
