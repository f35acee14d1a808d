/*
 * Gson fills only a boxed success flag, which is null rather than false when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply that carries a success flag. */
public class SuccessAndMessageResponseOnly {
    @SerializedName("success")
    @Expose
    public Boolean success;

    public Boolean getSuccess() {
        return success;
    }
}
