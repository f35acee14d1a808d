/*
 * Gson fills success and data, and data wraps one FreeToolsSettings object. Read it through
 * getData().getSettings() after checking that both are non-null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A free-tools user's settings. */
public class FreeToolsGetSettingsResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public Data data;

    /**
     * This is a boxed Boolean that is null when the success key is absent, so compare it with
     * Boolean.TRUE rather than unboxing it.
     */
    public Boolean getSuccess() {
        return success;
    }

    public Data getData() {
        return data;
    }

    public static class Data {
        @SerializedName("settings")
        @Expose
        public FreeToolsSettings settings;

        public FreeToolsSettings getSettings() {
            return settings;
        }
    }
}
