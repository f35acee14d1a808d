/*
 * Bundles the two lists of pending ratings read from JSON: dish ratings under the "dish" key and
 * foody ratings under the "foody" key. Gson fills them, and either list stays null when its key is
 * absent.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class RatingData {

    @SerializedName("dish")
    @Expose
    public List<RatingDish> ratingDish = null;
    @SerializedName("foody")
    @Expose
    public List<RatingFoody> ratingFoody = null;

    public List<RatingDish> getRatingDish() {
        return ratingDish;
    }

    public List<RatingFoody> getRatingFoody() {
        return ratingFoody;
    }

    public void setRatingDish(List<RatingDish> ratingDish) {
        this.ratingDish = ratingDish;
    }

    public void setRatingFoody(List<RatingFoody> ratingFoody) {
        this.ratingFoody = ratingFoody;
    }

}
