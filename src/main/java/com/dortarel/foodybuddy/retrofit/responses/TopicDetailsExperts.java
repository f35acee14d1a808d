/*
 * Gson fills one field from the snake_case user_profile_url key, and the Java field and getter
 * keep that spelling.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** An expert shown on a topic. */
public class TopicDetailsExperts {
    @SerializedName("user_profile_url")
    @Expose
    public String user_profile_url;

    public String getUser_profile_url() {
        return user_profile_url;
    }
}
