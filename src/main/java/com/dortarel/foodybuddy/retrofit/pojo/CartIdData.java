/*
 * Gson model that carries the "new_cart_id" value from a reply.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CartIdData {

    @SerializedName("new_cart_id")
    @Expose
    public String newCartId;

    public String getNewCartId() {
        return newCartId;
    }

    public void setNewCartId(String newCartId) {
        this.newCartId = newCartId;
    }

}
