/*
 * Gson model of the hub list reply, holding a success flag and the HubListData body. Either field
 * stays null when the JSON lacks its key.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Reply of the hub list: apartments and offices. */
public class ApartmentListResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("data")
    @Expose
    public HubListData data;

    public Boolean getSuccess() {
        return success;
    }

    public HubListData getData() {
        return data;
    }
}
