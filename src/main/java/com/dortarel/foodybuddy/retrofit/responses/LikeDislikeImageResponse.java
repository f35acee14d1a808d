/*
 * Gson fills only a boxed success flag, which is null when the key is absent. The reply carries no
 * other data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to liking or unliking a trending image. */
public class LikeDislikeImageResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
