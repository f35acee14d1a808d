/*
 * Reply for enabling a dish in bulk: a message, a success flag and a data object that Gson reads
 * as EnableDishInBulkHubData.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class EnableBulkDishResponse {
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("success")
    @Expose
    public Boolean success;
    public EnableDishInBulkHubData getEnableDishInBulkHubData() {
        return EnableDishInBulkHubData;
    }

    public void setEnableDishInBulkHubData(EnableDishInBulkHubData enableDishInBulkHubData) {
        EnableDishInBulkHubData = enableDishInBulkHubData;
    }

    @SerializedName("data")
    @Expose
    public EnableDishInBulkHubData EnableDishInBulkHubData;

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
