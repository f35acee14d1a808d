/*
 * Gson model of a kitchen member with user id, name, mobile number and hub name, each kept as a
 * string and mapped from snake_case JSON keys. MemberRequest reuses these fields by extending this
 * class.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A buyer of the seller's private kitchen. */
public class Member {
    @SerializedName("user_id")
    @Expose
    public String userId;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("mobile")
    @Expose
    public String mobile;
    @SerializedName("hub_name")
    @Expose
    public String hubName;

    public String getUserId() {
        return userId;
    }

    public String getName() {
        return name;
    }

    public String getMobile() {
        return mobile;
    }

    public String getHubName() {
        return hubName;
    }
}
