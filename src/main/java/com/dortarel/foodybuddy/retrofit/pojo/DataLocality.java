/*
 * Holds the "localities" array as LocalitiesAll items; getLocalitiesAll and setLocalitiesAll front
 * the field named localities, which is null when absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DataLocality {

    @SerializedName("localities")
    @Expose
    public List<LocalitiesAll> localities = null;

    public List<LocalitiesAll> getLocalitiesAll() {
        return localities;
    }

    public void setLocalitiesAll(List<LocalitiesAll> localitiesAll) {
        this.localities = localitiesAll;
    }
}
