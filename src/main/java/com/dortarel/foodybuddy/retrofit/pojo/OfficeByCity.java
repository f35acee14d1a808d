/*
 * Groups a city name with the list of Hub_ entries that the JSON places under it.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class OfficeByCity {

    @SerializedName("city")
    @Expose
    public String city;
    /**
     * Null when the hubs key is absent; getHubs returns this list itself.
     */
    @SerializedName("hubs")
    @Expose
    public List<Hub_> hubs = null;

    public String getCity() {
        return city;
    }

    public List<Hub_> getHubs() {
        return hubs;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setHubs(List<Hub_> hubs) {
        this.hubs = hubs;
    }

}
