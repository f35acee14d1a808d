/*
 * The reply's data object is read by Gson into dataBuyers, which stays null when the key is
 * absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenPreviousBuyersData {

    @SerializedName("data")
    @Expose
    public DataBuyers dataBuyers;

    public DataBuyers getDataBuyers() {
        return dataBuyers;
    }
}
