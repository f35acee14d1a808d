/*
 * Gson model holding an id, a payment status and an amount as boxed values. A value left unset
 * stays null, and a default Gson leaves null values out of the JSON it writes.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsUpdatePaymentStatusData {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("paymentStatus")
    @Expose
    public Integer paymentStatus;
    @SerializedName("amount")
    @Expose
    public Double amount;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setPaymentStatus(Integer paymentStatus) {
        this.paymentStatus = paymentStatus;
    }

    public void setAmount(Double amount) {
        this.amount = amount;
    }
}
