/*
 * Gson fills only data, a DataLocality. There is no success flag, so a null data is the only sign
 * that nothing came back.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.DataLocality;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Localities of a city. */
public class GetLocalitiesResponse {

    @SerializedName("data")
    @Expose
    public DataLocality data;

    public DataLocality getData() {
        return data;
    }
}
