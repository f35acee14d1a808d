/*
 * A success flag and a list of Chef entries under data. A missing data key leaves the list null
 * rather than empty, and success is a nullable Boolean.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Chef;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Buddies who cook a dish. */
public class BuddyListResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<Chef> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<Chef> getData() {
        return data;
    }
}
