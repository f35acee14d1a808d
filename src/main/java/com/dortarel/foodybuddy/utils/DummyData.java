/*
 * Gson model for sample pending ratings. The JSON list under "dummy_dish" maps to dummyDish, and
 * each element becomes a DummyDish.
 */
package com.dortarel.foodybuddy.utils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/** Sample pending ratings: dishes with their orders. */
public class DummyData {

    @SerializedName("dummy_dish")
    @Expose
    public List<DummyDish> dummyDish;

    public void setDummyDish(List<DummyDish> dummyDish) {
        this.dummyDish = dummyDish;
    }
}
