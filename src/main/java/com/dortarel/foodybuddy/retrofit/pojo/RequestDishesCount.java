/*
 * Holds one per-category entry from the server, with its category id, name, count and
 * request_served number, filled by Gson and read through plain accessors.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class RequestDishesCount {
    /**
     * The numeric fields are boxed Integers, so a key missing from the JSON leaves null, and
     * unboxing that to int throws.
     */
    @SerializedName("category_id")
    @Expose
    public Integer categoryId;
    @SerializedName("count")
    @Expose
    public Integer count;
    @SerializedName("name")
    @Expose
    public String name;
    @SerializedName("request_served")
    @Expose
    public Integer requestServed;

    public Integer getCategoryId() {
        return categoryId;
    }

    public Integer getCount() {
        return count;
    }

    public String getName() {
        return name;
    }

    public Integer getRequestServed() {
        return requestServed;
    }

    public void setCategoryId(Integer categoryId) {
        this.categoryId = categoryId;
    }

    public void setCount(Integer count) {
        this.count = count;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setRequestServed(Integer requestServed) {
        this.requestServed = requestServed;
    }
}
