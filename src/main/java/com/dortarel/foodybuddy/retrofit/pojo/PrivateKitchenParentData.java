/*
 * Wraps the private_kitchen object found under the data key of PrivateKitchenCreationData, so a
 * creation reply is read as creation data, then this wrapper, then PrivateKitchenData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenParentData {

    @SerializedName("private_kitchen")
    @Expose
    public PrivateKitchenData private_kitchen;

    /**
     * @return The privateKitchenData
     */
    public PrivateKitchenData getPrivateKitchenData() {
        return private_kitchen;
    }

    /**
     * @param privateKitchenData The private_kitchen
     */
    public void setPrivateKitchenData(PrivateKitchenData privateKitchenData) {
        this.private_kitchen = privateKitchenData;
    }

}
