/*
 * Ratings split into dish entries under "dish" and foody entries under "foody". Because the class
 * is Serializable, it can travel through Java serialization, which also needs DishRating and
 * FoodyRating to be serializable whenever their lists hold items.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DataRatings implements Serializable {

    @SerializedName("dish")
    @Expose
    public List<DishRating> dishRatings = null;

    @SerializedName("foody")
    @Expose
    public List<FoodyRating> foodyRatings = null;

    public List<DishRating> getDishRatings() {
        return dishRatings;
    }

    public List<FoodyRating> getFoodyRatings() {
        return foodyRatings;
    }

    public void setDishRatings(List<DishRating> dishRatings) {
        this.dishRatings = dishRatings;
    }

    public void setFoodyRatings(List<FoodyRating> foodyRatings) {
        this.foodyRatings = foodyRatings;
    }
}
