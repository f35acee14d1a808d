/*
 * Gson model of a reply whose JSON key data holds a list of ToolsFaqData entries.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class FreeToolsFAQResponse {

    @SerializedName("data")
    @Expose
    public List<ToolsFaqData> data;

    public List<ToolsFaqData> getData() {
        return data;
    }
}
