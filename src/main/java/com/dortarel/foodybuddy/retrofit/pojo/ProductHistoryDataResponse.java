/*
 * Maps the product history response envelope: "httpStatus", "success" and "message" sit beside a
 * "data" object decoded into ProductHistoryData, which holds the upcoming and past lists. Gson
 * writes the public fields directly and the accessors only pass values through.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductHistoryDataResponse {

    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * Null when the response has no "data" key and also when that key is JSON null, so check
     * before reading either list.
     */
    @SerializedName("data")
    @Expose
    public ProductHistoryData productHistoryData;

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public ProductHistoryData getProductHistoryData() {
        return productHistoryData;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setProductHistoryData(ProductHistoryData productHistoryData) {
        this.productHistoryData = productHistoryData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
