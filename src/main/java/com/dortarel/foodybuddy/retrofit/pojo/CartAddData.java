/*
 * cartId is a primitive int, so a reply without the key leaves it at 0 instead of null.
 */
package com.dortarel.foodybuddy.retrofit.pojo;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/** Data of an AddToCartResponse: the created cart's id. */
public class CartAddData {

    @SerializedName("cartId")
    @Expose
    public int cartId;

    public int getCartId() {
        return cartId;
    }
}
