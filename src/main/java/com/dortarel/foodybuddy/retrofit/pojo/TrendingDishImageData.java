/*
 * Wraps an image response: a success flag and a message, with the data object decoded into a
 * TrendingImageData that holds the image lists and their indexes.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class TrendingDishImageData {

    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("success")
    @Expose
    public Boolean success;

    /**
     * The JSON key is data, while the field has a different name; the field can be renamed freely,
     * but changing the annotation value breaks decoding.
     */
    @SerializedName("data")
    @Expose
    public TrendingImageData trendingImageData;

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public TrendingImageData getTrendingImageData() {
        return trendingImageData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTrendingImageData(TrendingImageData trendingImageData) {
        this.trendingImageData = trendingImageData;
    }
}
