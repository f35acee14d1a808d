/*
 * Gson target for a carousel reply: a list of Dish elements, plus the message and success fields.
 * Accessors return and replace the same references with no copying.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class CarouselResponse
{

    /**
     * Starts null and stays null if carousel_elements is missing. An empty JSON array gives an
     * empty list instead.
     */
    @SerializedName("carousel_elements")
    @Expose
    public ArrayList<Dish> carouselElements = null;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;


    public ArrayList<Dish> getCarouselElements() {
        return carouselElements;
    }

    public void setCarouselElements(ArrayList<Dish> carouselElements) {
        this.carouselElements = carouselElements;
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
