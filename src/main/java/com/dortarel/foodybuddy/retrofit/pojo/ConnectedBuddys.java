/*
 * Pairs a count with a list of profile strings, both filled by Gson from the "count" and "profile"
 * keys.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ConnectedBuddys {

    @SerializedName("count")
    @Expose
    public Integer count;
    /**
     * Remains null when the key is absent. The code does not check that the list's size matches
     * count.
     */
    @SerializedName("profile")
    @Expose
    public List<String> profile = null;

    public Integer getCount() {
        return count;
    }

    public List<String> getProfile() {
        return profile;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setProfile(List<String> profile) {
        this.profile = profile;
    }
}
