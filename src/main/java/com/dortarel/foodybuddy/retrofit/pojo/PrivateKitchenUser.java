/*
 * Gson reads the status key into a boxed Integer, so a missing status gives null rather than 0.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The user's membership of a private kitchen. */
public class PrivateKitchenUser {

    @SerializedName("status")
    @Expose
    public Integer status;

    public Integer getStatus() {
        return status;
    }
}
