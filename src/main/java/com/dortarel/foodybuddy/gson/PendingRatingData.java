/*
 * Groups pending ratings from one response: the key "dish" holds PendingBuddyRatings entries and
 * "foody" holds PendingFoodyRatings entries, and both lists start empty.
 */
package com.dortarel.foodybuddy.gson;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class PendingRatingData {
    @SerializedName("dish")
    @Expose
    public List<PendingBuddyRatings> dish = new ArrayList<>();

    @SerializedName("foody")
    @Expose
    public List<PendingFoodyRatings> foody = new ArrayList<>();

    /**
     * The getter name and the JSON key differ, so go by "dish" when changing the JSON.
     */
    public List<PendingBuddyRatings> getBuddyRatings() {
        return dish;
    }

    public List<PendingFoodyRatings> getFoodyRatings() {
        return foody;
    }

    public void setDish(List<PendingBuddyRatings> dish) {
        this.dish = dish;
    }

    public void setFoody(List<PendingFoodyRatings> foody) {
        this.foody = foody;
    }
}
