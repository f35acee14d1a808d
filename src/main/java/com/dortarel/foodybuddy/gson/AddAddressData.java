/*
 * Holds the single id value that Gson reads from a JSON "id" key, exposed as addressId through a
 * plain getter and setter.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddAddressData {

    @SerializedName("id")
    @Expose
    public String addressId;

    public String getAddressId() {
        return addressId;
    }

    public void setAddressId(String addressId) {
        this.addressId = addressId;
    }

}
