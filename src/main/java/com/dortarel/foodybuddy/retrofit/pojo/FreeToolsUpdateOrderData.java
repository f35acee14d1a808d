/*
 * Gson model holding an order id and its new status as boxed Integers under the keys id and
 * orderStatus; a value left unset stays null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FreeToolsUpdateOrderData {

    @SerializedName("id")
    @Expose
    public Integer id;
    @SerializedName("orderStatus")
    @Expose
    public Integer orderStatus;

    public void setId(Integer id) {
        this.id = id;
    }

    public void setOrderStatus(Integer orderStatus) {
        this.orderStatus = orderStatus;
    }
}
