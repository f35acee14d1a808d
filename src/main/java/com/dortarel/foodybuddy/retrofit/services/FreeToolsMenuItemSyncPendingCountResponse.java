/*
 * Gson target for the reply giving how many menu items are still pending sync: a success flag plus
 * a data object.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of users/{userId}/menuItems/count. */
public class FreeToolsMenuItemSyncPendingCountResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public FreeToolsMenuItemSyncPendingCountData data;

    /**
     * Returns the boxed flag exactly as parsed; it is null, not false, when the key is missing.
     */
    public Boolean getSuccess() {
        return success;
    }

    public FreeToolsMenuItemSyncPendingCountData getData() {
        return data;
    }
}
