/*
 * Gson target for a single-dish reply: the JSON data object becomes a Dish, alongside the message
 * and success fields.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class DishDetailsResponse {
    @SerializedName("data")

    @Expose
    public Dish dishesData;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;
    
    
    public Dish getDishesData() {
        return dishesData;
    }

    public void setDishesData(Dish dishesData) {
        this.dishesData = dishesData;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

}
