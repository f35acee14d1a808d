/*
 * Wraps a single PrivateKitchenUser read from the JSON key privateKitchenUser; the field stays
 * null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataAction {

    @SerializedName("privateKitchenUser")
    @Expose
    public PrivateKitchenUser privateKitchenUser;

    public PrivateKitchenUser getPrivateKitchenUser() {
        return privateKitchenUser;
    }

    public void setPrivateKitchenUser(PrivateKitchenUser privateKitchenUser) {
        this.privateKitchenUser = privateKitchenUser;
    }
}
