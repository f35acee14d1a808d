/*
 * Envelope for an add-to-cart call: a success flag, an HTTP status code, a message and the
 * CartAddData payload under data.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartResponse {

    /**
     * These are primitives, so an absent success key reads as false and an absent httpStatus as 0.
     */
    @SerializedName("success")
    @Expose
    public boolean success;
    /**
     * Typed as CartAddData, not AddToCartData, so the data object is parsed with that class's
     * fields.
     */
    @SerializedName("data")
    @Expose
    public CartAddData cartAddData;
    @SerializedName("httpStatus")
    @Expose
    public int httpStatus;
    @SerializedName("message")
    @Expose
    public String message;

    public AddToCartResponse() {

    }

    public CartAddData getCartAddData() {
        return cartAddData;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setCartAddData(CartAddData cartAddData) {
        this.cartAddData = cartAddData;
    }

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }


}
