/*
 * Only the data key is mapped, into PriceParams; Gson ignores any other top-level key in the
 * reply, including a success flag.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.PriceParams;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Price split (GST, commission, earnings) for a buddy price. */
public class CalculateGSTResponse {
    @SerializedName("data")
    @Expose
    public PriceParams data;

    public PriceParams getData() {
        return data;
    }
}
