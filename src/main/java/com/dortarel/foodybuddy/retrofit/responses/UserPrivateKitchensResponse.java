/*
 * Gson target for the private-kitchens reply of a user: the reply's "data" object is parsed into
 * one field and read back through a getter.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.UserPrivateKitchensData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Private kitchens a user has joined or asked to join. */
public class UserPrivateKitchensResponse {
    /**
     * Gson leaves this null when the reply has no "data" key.
     */
    @SerializedName("data")
    @Expose
    public UserPrivateKitchensData data;

    public UserPrivateKitchensData getUserPrivateKitchensData() {
        return data;
    }
}
