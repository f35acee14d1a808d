/*
 * Gson fills the block's title and its details object, typed ShipDetails; both stay null when the
 * reply omits them, and the getters return them unchanged.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A "meet the chef" or "notes by host" block of a cooking class. */
public class ClassChefHostData {

    @SerializedName("title")
    @Expose
    public String title;
    @SerializedName("details")
    @Expose
    public ShipDetails details;

    public String getTitle() {
        return title;
    }

    public ShipDetails getDetails() {
        return details;
    }
}
