/*
 * Wraps a list of TrendingChef read from the JSON array under "data", with a message and a success
 * flag beside it. The list is reached through getTrendingChefs and setTrendingCHefs, not through
 * accessors named after data. It stays null when the key is absent.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.TrendingChef;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class TrendingChefResponse {

    @SerializedName("message")
    @Expose
    public String message;

    /**
     * success is a boxed Boolean and is null when the key is absent.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;

    @SerializedName("data")
    @Expose
    public List<TrendingChef> data = null;

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public List<TrendingChef> getTrendingChefs() {
        return data;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTrendingCHefs(List<TrendingChef> trendingChefs) {
        this.data = trendingChefs;
    }
}
