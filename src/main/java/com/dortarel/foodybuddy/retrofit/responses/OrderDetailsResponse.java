/*
 * Gson target for a reply carrying a success flag, a message and a single Order under the data
 * key.
 */
package com.dortarel.foodybuddy.retrofit.responses;

import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class OrderDetailsResponse {

    @SerializedName("success")
    @Expose

    public Boolean success;
    @SerializedName("message")
    @Expose
    public String message;

    @SerializedName("data")

    @Expose

    public Order data = null;




    public String getMessage() {
        return message;
    }

    /**
     * Returns the field named data; the accessor is named for its content rather than the JSON
     * key, so getOrder and setOrder both work on data.
     */
    public Order getOrder() {
        return data;
    }

    public Boolean getSuccess() {
        return success;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOrder(Order order) {
        this.data = order;
    }

    public void setSuccess(Boolean success) {
        this.success = success;
    }



}
