/*
 * Gson target for a payment reply: a success flag, a message, and a CartIdData object read from
 * the data key.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.CartIdData;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PaymentResponse {

    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;
    /**
     * The JSON key data lands in the field cartIdData; renaming the field keeps the mapping, while
     * changing the annotation's key breaks it.
     */
    @SerializedName("data")
    @Expose

    public CartIdData cartIdData;

    public CartIdData getCartIdData() {
        return cartIdData;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setCartIdData(CartIdData cartIdData) {
        this.cartIdData = cartIdData;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }




}
