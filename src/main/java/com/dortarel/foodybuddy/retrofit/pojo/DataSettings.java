/*
 * Wraps a PrivateKitchenSettings object bound to the JSON key private_kitchen, reached through
 * getPrivateKitchenSettings; it is null when the key is missing.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataSettings {

    @SerializedName("private_kitchen")
    @Expose
    public PrivateKitchenSettings privateKitchen;

    public PrivateKitchenSettings getPrivateKitchenSettings() {
        return privateKitchen;
    }

    public void setPrivateKitchenSettings(PrivateKitchenSettings privateKitchen) {
        this.privateKitchen = privateKitchen;
    }
}
