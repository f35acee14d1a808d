/*
 * Wraps the dish-view detail reply: success and message come from their keys, and the data object
 * becomes a MergedActiveDishViewDetailData. Gson binds by the field and its annotation, not by the
 * accessor names. For that reason getData and setData can be renamed without changing how the JSON
 * is read.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class MergedActiveOrderDishViewDetailsResponse {

    @SerializedName("success")
    @Expose
    public boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public MergedActiveDishViewDetailData mergedActiveDishViewDetailData;

    public MergedActiveDishViewDetailData getData() {
        return mergedActiveDishViewDetailData;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setData(MergedActiveDishViewDetailData mergedActiveDishViewDetailData) {
        this.mergedActiveDishViewDetailData = mergedActiveDishViewDetailData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }
}
