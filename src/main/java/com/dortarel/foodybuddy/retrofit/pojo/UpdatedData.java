/*
 * Wraps the object under the private_kitchen key, decodes it as PrivateKitchenPlanData, and
 * returns it from getData; the field is null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class UpdatedData {

    @SerializedName("private_kitchen")
    @Expose
    public PrivateKitchenPlanData data;

    public PrivateKitchenPlanData getData() {
        return data;
    }

    public void setData(PrivateKitchenPlanData data) {
        this.data = data;
    }
}
