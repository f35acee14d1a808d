/*
 * Gson target for the unsynced dish count reply: a success flag and a data object, each read
 * through a getter.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of dishes/unsyncedCount (NodeTS1Service). */
public class FreeToolsDishesUnsyncedCountResponse {
    /**
     * Boxed, so a missing key reads as null rather than false.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public FreeToolsDishesUnsyncedCount data;

    public Boolean getSuccess() {
        return success;
    }

    public FreeToolsDishesUnsyncedCount getData() {
        return data;
    }
}
