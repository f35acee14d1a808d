/*
 * Wraps a PrivateKitchenStop object bound to the same private_kitchen key that DataSettings uses,
 * so the type requested at parse time decides which shape is read.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DataStop {

    @SerializedName("private_kitchen")
    @Expose
    public PrivateKitchenStop privateKitchenStop;

    public PrivateKitchenStop getPrivateKitchenStop() {
        return privateKitchenStop;
    }

    public void setPrivateKitchenStop(PrivateKitchenStop privateKitchenStop) {
        this.privateKitchenStop = privateKitchenStop;
    }

}
