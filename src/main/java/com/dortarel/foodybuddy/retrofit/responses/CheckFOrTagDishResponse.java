/*
 * A single MenuDish under data, not a list, plus a nullable success flag; a missing data key
 * leaves data null.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Dish found for a feed tag. */
public class CheckFOrTagDishResponse {
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public MenuDish data;

    public Boolean getSuccess() {
        return success;
    }

    public MenuDish getData() {
        return data;
    }
}
