/*
 * Maps the product details response envelope: "httpStatus", "success" and "message" sit beside a
 * "data" object that Gson decodes into ProductDetailsData. The status key here is "httpStatus",
 * where PrivateKitchenSelectedGroupsData reads "code".
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ProductDetailsDataResponse {

    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    /**
     * Boxed, so it is null when the key is absent; test for null before using it in a condition to
     * avoid a NullPointerException on unboxing.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public ProductDetailsData productDetailsData;

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public ProductDetailsData getProductDetailsData() {
        return productDetailsData;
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

    public void setProductDetailsData(ProductDetailsData productDetailsData) {
        this.productDetailsData = productDetailsData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
