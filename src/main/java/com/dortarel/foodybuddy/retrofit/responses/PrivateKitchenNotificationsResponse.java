/*
 * Gson fills success, message and data, but only data has a getter, so the other two can be read
 * only through their public fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.DataNotify;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** The private kitchen's notifications, grouped by day. */
public class PrivateKitchenNotificationsResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")
    @Expose
    public DataNotify data;

    public DataNotify getData() {
        return data;
    }
}
