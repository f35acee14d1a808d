/*
 * Nullable success and a list of carousel cards in the order the server sent them; a missing data
 * key gives a null list, not an empty one.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Cards of the foody explore carousel. */
public class FoodyCarouselResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<FoodyCarouselCellsData> data;

    public Boolean getSuccess() {
        return success;
    }

    public List<FoodyCarouselCellsData> getData() {
        return data;
    }
}
