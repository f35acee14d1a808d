/*
 * Gson target for a page of dishes: the list itself, the success flag and message, and the paging
 * values count_per_page and total_count.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PopularDishesResponse {

    @SerializedName("count_per_page")
    @Expose
    public Integer countPerPage;
    /**
     * Null when dishes is absent from the JSON, and empty when it arrives as an empty array.
     */
    @SerializedName("dishes")
    @Expose
    public List<Dish> dishes = null;
    @SerializedName("message")
    @Expose

    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * Unlike countPerPage this is a String: Integer.parseInt turns "23" into 23, and throws
     * NumberFormatException if the value is null or not numeric.
     */
    @SerializedName("total_count")
    @Expose
    public String totalCount;

    public Integer getCountPerPage() {
        return countPerPage;
    }

    public List<Dish> getDishes() {
        return dishes;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public String getTotalCount() {
        return totalCount;
    }

    public void setCountPerPage(Integer countPerPage) {
        this.countPerPage = countPerPage;
    }

    public void setDishes(List<Dish> dishes) {
        this.dishes = dishes;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTotalCount(String totalCount) {
        this.totalCount = totalCount;
    }

}
