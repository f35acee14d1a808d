/*
 * Boxed success and a message, each null when its key is missing; getSuccess returns the Boolean,
 * which must be null-checked before unboxing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to bookmarking a dish. */
public class BookmarkResponse {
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
