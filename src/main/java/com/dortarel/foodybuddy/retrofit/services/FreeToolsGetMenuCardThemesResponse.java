/*
 * Gson target for the menu card themes reply, pairing a success flag with the theme data object.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of users/{userId}/menuCardThemes. */
public class FreeToolsGetMenuCardThemesResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Null when the reply carries no "data" key, so check it before reading any theme.
     */
    @SerializedName("data")
    @Expose
    public FreeToolsGetMenuCardThemeData data;

    public Boolean getSuccess() {
        return success;
    }

    public FreeToolsGetMenuCardThemeData getData() {
        return data;
    }
}
