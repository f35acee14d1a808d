/*
 * Wraps a single PrivateKitchenUser that Gson reads from the camelCase key privateKitchenUser; the
 * field is null when that key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class JoinKitchenData {

    public PrivateKitchenUser getPrivateKitchenUser() {
        return privateKitchenUser;
    }

    public void setPrivateKitchenUser(PrivateKitchenUser privateKitchenUser) {
        this.privateKitchenUser = privateKitchenUser;
    }

    @SerializedName("privateKitchenUser")
    @Expose
    public PrivateKitchenUser privateKitchenUser;
}
