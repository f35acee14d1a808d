/*
 * Carries one page of FbGroupDatum items plus the total page count, read by Gson from the
 * "total_pages" and "data" keys and nested inside SecondaryFbGroupDataResponse.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SecondaryFbGroupData {

    /**
     * A primitive int, so a reply without "total_pages" leaves it at 0 rather than null.
     */
    @SerializedName("total_pages")
    @Expose
    public int totalPages;

    @SerializedName("data")
    @Expose
    public List<FbGroupDatum> fbGroupData = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SecondaryFbGroupData() {
    }

    public List<FbGroupDatum> getFbGroupData() {
        return fbGroupData;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setFbGroupData(List<FbGroupDatum> fbGroupData) {
        this.fbGroupData = fbGroupData;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

}
