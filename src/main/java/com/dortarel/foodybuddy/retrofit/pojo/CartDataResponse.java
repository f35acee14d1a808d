/*
 * Gson model for a cart reply: a success flag, an HTTP status, a message and a data object mapped
 * into TransactionData.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartDataResponse {

    /**
     * Boxed types, unlike BuySlotDataResponse's primitives, so a missing key reads as null;
     * checking getSuccess() with a plain if throws NullPointerException when it is null.
     */
    @SerializedName("success")
    @Expose
    public Boolean success;
    @SerializedName("httpStatus")
    @Expose
    public Integer httpStatus;
    @SerializedName("message")
    @Expose
    public String message;
    @SerializedName("data")
    @Expose
    public TransactionData transactionData;

    public Integer getHttpStatus() {
        return httpStatus;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getSuccess() {
        return success;
    }

    public TransactionData getTransactionData() {
        return transactionData;
    }

    public void setHttpStatus(Integer httpStatus) {
        this.httpStatus = httpStatus;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }

    public void setTransactionData(TransactionData transactionData) {
        this.transactionData = transactionData;
    }
}
