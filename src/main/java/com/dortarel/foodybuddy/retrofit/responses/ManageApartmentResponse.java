/*
 * Gson fills success and a top-level array of ManageApartmentData. An empty array yields an empty
 * ArrayList and a missing key yields null, so check both before iterating.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

/** Reply listing the seller's apartments (buddy/get-apartments). */
public class ManageApartmentResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public ArrayList<ManageApartmentData> data;

    public Boolean getSuccess() {
        return success;
    }

    public ArrayList<ManageApartmentData> getData() {
        return data;
    }
}
