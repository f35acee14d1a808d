/*
 * Gson fills a boxed success flag and a message string, with no data payload. Either one is null
 * when its key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Success-only reply shared by several dish and order actions. */
public class PhotoLikeResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }
}
