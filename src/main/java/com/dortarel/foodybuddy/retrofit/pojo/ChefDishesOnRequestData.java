/*
 * Envelope for a dish list response: Gson fills a success flag, a message and a list of
 * SearchDishDatum under the data key.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ChefDishesOnRequestData {

    @SerializedName("success")
    @Expose
    public Boolean success;
    /**
     * The explicit null is also Java's default, and Gson replaces it only when data is present, so
     * callers must null-check before iterating.
     */
    @SerializedName("data")
    @Expose
    public List<SearchDishDatum> searchDishData = null;
    @SerializedName("message")
    @Expose
    public String message;

    public String getMessage() {
        return message;
    }

    public List<SearchDishDatum> getSearchDishData() {
        return searchDishData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSearchDishData(List<SearchDishDatum> searchDishData) {
        this.searchDishData = searchDishData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
