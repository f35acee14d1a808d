/*
 * Gson fills only a boxed success flag, which is null when absent. The reply returns no comment
 * data.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to commenting on a trending image. */
public class TrendingDishAddCommentResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
