/*
 * Gson fills category_id into categoryId and name into name; the id is a primitive int, so an
 * absent key reads as 0.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** A goodies category tab. */
public class CategoryGoody {

    @SerializedName("category_id")
    @Expose
    public int categoryId;
    @SerializedName("name")
    @Expose
    public String name;

    public int getCategoryId() {
        return categoryId;
    }

    public String getName() {
        return name;
    }
}
