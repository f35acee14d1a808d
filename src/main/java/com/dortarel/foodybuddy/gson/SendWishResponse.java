/*
 * Holds the success flag and the message of the wish reply. The boxed flag reads as null, not
 * false, when the key is missing.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to a wish for a dish tag. */
public class SendWishResponse {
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
