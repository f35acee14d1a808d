/*
 * Wraps a response envelope: the payload under the key data is decoded into a CategoryDishData,
 * alongside a message string and a success flag.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PopularRequestDishesData {

    @SerializedName("data")
    @Expose
    public CategoryDishData categoryDishData;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * success is a boxed Boolean, so an absent key reads as null, and unboxing it in a condition
     * then throws.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    public CategoryDishData getCategoryDishData() {
        return categoryDishData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCategoryDishData(CategoryDishData categoryDishData) {
        this.categoryDishData = categoryDishData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
