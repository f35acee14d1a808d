/*
 * Maps the product list response envelope, whose "data" key holds a JSON array that Gson decodes
 * element by element into ProductListDatum objects, beside "httpStatus", "success" and "message".
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ProductListDataResponse {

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
     * Because the field is a List, a "data" value that is a single object rather than an array
     * makes Gson throw during parsing. A missing key leaves null, and an empty array gives an
     * empty list.
     */
    @SerializedName("data")
    @Expose
    public List<ProductListDatum> productListData = null;

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public List<ProductListDatum> getProductListData() {
        return productListData;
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

    public void setProductListData(List<ProductListDatum> productListData) {
        this.productListData = productListData;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }
}
