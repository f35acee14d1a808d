/*
 * Holds a dish-search reply that Gson fills from JSON, mapping the keys success, message and data
 * onto public fields that the getters and setters also read and write.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SearchDishesOnRequestData {

    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * Stays null when the reply has no "data" key, so callers must check it before iterating;
     * otherwise Gson fills it with SearchDishDatum items.
     */
    @SerializedName("data")
    @Expose
    public List<SearchDishDatum> searchDishData = null;

    /**
     * No args constructor for use in serialization
     *
     */
    public SearchDishesOnRequestData() {
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public List<SearchDishDatum> getSearchDishData() {
        return searchDishData;
    }

    public void setSearchDishData(List<SearchDishDatum> searchDishData) {
        this.searchDishData = searchDishData;
    }

}
