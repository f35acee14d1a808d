/*
 * Gson fills a primitive success flag, which is false when absent, and data as one TopicTypesData
 * object, which is null when its key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Topic types and the community experts count. */
public class TopicTypesResponse {
    @SerializedName("success")
    @Expose
    public boolean success;

    @SerializedName("data")
    @Expose
    public TopicTypesData data;

    public boolean isSuccess() {
        return success;
    }

    public TopicTypesData getData() {
        return data;
    }
}
