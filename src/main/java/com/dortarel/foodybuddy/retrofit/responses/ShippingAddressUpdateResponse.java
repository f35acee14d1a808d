/*
 * Gson fills success and data, a ShppingAddressID object. Both are null when their keys are
 * missing, so check success before reading the id.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.ShppingAddressID;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply to saving a shipping address, with its id. */
public class ShippingAddressUpdateResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public ShppingAddressID data;

    public Boolean getSuccess() {
        return success;
    }

    public ShppingAddressID getData() {
        return data;
    }
}
