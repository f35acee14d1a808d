/*
 * Response envelope with the keys data, error, message and success. The error key is read into the
 * same AddToCartData type as data, so both are handled with one model.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class AddToCartResponse {
    @SerializedName("data")
    @Expose
public AddToCartData data;


    public AddToCartData getData() {
        return data;
    }

    public void setData(AddToCartData data) {
        this.data = data;
    }

    /**
     * Takes the same type as data, so an error payload needs a shape that AddToCartData can hold.
     */
    @SerializedName("error")
    @Expose
public AddToCartData error;

    public AddToCartData getError() {
        return error;
    }

    public void setError(AddToCartData error) {
        this.error = error;
    }

    @SerializedName("message")
    @Expose
public String message;
/**
 * A boxed Boolean, so it stays null, not false, when the key is absent; check for null before
 * unboxing.
 */
@SerializedName("success")
@Expose
public Boolean success;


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

}
