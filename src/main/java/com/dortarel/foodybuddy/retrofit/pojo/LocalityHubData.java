/*
 * Parses a JSON object that holds a list of hubs under the hubs key, stored in pinLocalityData,
 * together with a count.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LocalityHubData {

    @SerializedName("hubs")
    @Expose
    public List<HubLocalityDatum> pinLocalityData = null;
    /**
     * A primitive int, so a missing count key leaves it 0 rather than null.
     */
    @SerializedName("count")
    @Expose
    public int count;

    public int getCount() {
        return count;
    }

    public List<HubLocalityDatum> getPinLocalityData() {
        return pinLocalityData;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setPinLocalityData(List<HubLocalityDatum> pinLocalityData) {
        this.pinLocalityData = pinLocalityData;
    }
}
