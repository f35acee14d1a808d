/*
 * Maps a Gson reply whose recipe list arrives under the JSON key articles but is exposed here as
 * data, next to a total count kept as a string.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class FeaturedRecipeListData {
    @SerializedName("total_count")
    @Expose
    public String total_count;

    @SerializedName("articles")
    @Expose
    public ArrayList<RecipeListItem> data;

    public ArrayList<RecipeListItem> getData() {
        return data;
    }

    public String getTotal_count() {
        return total_count;
    }

    public void setData(ArrayList<RecipeListItem> data) {
        this.data = data;
    }

    public void setTotal_count(String total_count) {
        this.total_count = total_count;
    }
}
