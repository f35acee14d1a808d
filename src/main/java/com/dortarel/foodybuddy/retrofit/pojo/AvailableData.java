/*
 * Both values are Integer wrappers, so a missing key leaves null rather than 0; unboxing either
 * without a null check throws NullPointerException.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Whether an image's dish is available, and its dish id. */
public class AvailableData {

    @SerializedName("dish_id")
    @Expose
    public Integer dishId;
    @SerializedName("is_available")
    @Expose
    public Integer isAvailable;

    public Integer getDishId() {
        return dishId;
    }

    public Integer getIsAvailable() {
        return isAvailable;
    }
}
