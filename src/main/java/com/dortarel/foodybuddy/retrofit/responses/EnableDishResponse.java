/*
 * Boxed success, a message and an EnableDishData body resolved from this package. Each is null
 * when its key is missing, so success needs a null check before unboxing.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to enabling a dish in an apartment. */
public class EnableDishResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public EnableDishData data;

    public Boolean getSuccess() {
        return success;
    }

    public String getMessage() {
        return message;
    }

    public EnableDishData getData() {
        return data;
    }
}
