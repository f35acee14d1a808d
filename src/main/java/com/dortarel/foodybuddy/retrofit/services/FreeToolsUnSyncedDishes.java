/*
 * Holds one dish read from or written to JSON by Gson, with each key fixed by @SerializedName,
 * plus an isSelected flag that has no mapping annotations.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsUnSyncedDishes {
    @SerializedName("description")
    @Expose
    public String description;
    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("isVeg")
    @Expose
    public Boolean isVeg;
    @SerializedName("mealTypeId")
    @Expose
    public Integer mealTypeId;
    @SerializedName("name")
    @Expose
    public String name;
    /**
     * Price is kept as a String; nothing here parses it into a number.
     */
    @SerializedName("price")
    @Expose
    public String price;
    /**
     * The JSON key is user_id, while the Java field is userId.
     */
    @SerializedName("user_id")
    @Expose
    public Integer userId;
    public Boolean isSelected = false;
    public String getDescription() {
        return description;
    }

    public Integer getId() {
        return id;
    }

    public Boolean getIsVeg() {
        return isVeg;
    }

    public Integer getMealTypeId() {
        return mealTypeId;
    }

    public String getName() {
        return name;
    }

    public String getPrice() {
        return price;
    }

    /**
     * Returns false instead of null after setSelected(null) or a null from JSON, so callers can
     * unbox the result directly.
     */
    public Boolean getSelected() {
        if (isSelected != null) {
            return isSelected;
        }
        return false;
    }

    public Integer getUserId() {
        return userId;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setId(Integer id) {
        this.id = id;
    }

    public void setIsVeg(Boolean isVeg) {
        this.isVeg = isVeg;
    }

    public void setMealTypeId(Integer mealTypeId) {
        this.mealTypeId = mealTypeId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSelected(Boolean selected) {
        isSelected = selected;
    }

    public void setUserId(Integer userId) {
        this.userId = userId;
    }
}
