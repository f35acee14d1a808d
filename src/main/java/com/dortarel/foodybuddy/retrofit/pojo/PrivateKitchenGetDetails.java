/*
 * Gson maps the reply's data object into dataSettings; getDataSettings returns null when data is
 * absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PrivateKitchenGetDetails {

    @SerializedName("data")
    @Expose
    public DataSettings dataSettings;

    public DataSettings getDataSettings() {
        return dataSettings;
    }
}
