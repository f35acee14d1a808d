/*
 * Payload of a goodies response: Gson fills one list from the JSON key category and another from
 * the key all_goodies.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GoodiesData {

    public List<AllGoody> getAllGoodies() {
        return allGoodies;
    }

    public List<CategoryGoody> getCategoryGoodies() {
        return categoryGoodies;
    }

    public void setAllGoodies(List<AllGoody> allGoodies) {
        this.allGoodies = allGoodies;
    }

    public void setCategoryGoodies(List<CategoryGoody> categoryGoodies) {
        this.categoryGoodies = categoryGoodies;
    }

    /**
     * Both lists start null and stay null when their key is absent, so callers must check for null
     * before iterating.
     */
    @SerializedName("category")
    @Expose
    public List<CategoryGoody> categoryGoodies = null;
    @SerializedName("all_goodies")
    @Expose
    public List<AllGoody> allGoodies = null;
}
