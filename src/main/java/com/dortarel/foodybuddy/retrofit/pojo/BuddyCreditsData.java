/*
 * Wraps the buddy-credits reply, mapping the key data onto creaditsData; success is a boxed
 * Boolean, so it stays null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class BuddyCreditsData {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public CreditsData creaditsData;

    public Boolean getSuccess() {
        return success;
    }

    public CreditsData getCreaditsData() {
        return creaditsData;
    }
}
