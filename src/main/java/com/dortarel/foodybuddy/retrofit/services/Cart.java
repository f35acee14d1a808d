/*
 * Declares two Retrofit form POSTs that add items to the cart and remove a cart transaction; both
 * are answered with AddToCartResponse.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.AddToCartResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Form-encoded cart endpoints (SetUpRetrofit: cart/...; add-items through createV1Service). */
public interface Cart {

    /**
     * items is a single string, so the caller encodes the whole set of items into it.
     */
    @FormUrlEncoded
    @POST("cart/add-items")
    Call<AddToCartResponse> addItems(@Field("token") String token, @Field("items") String items);

    @FormUrlEncoded
    @POST("cart/remove-items")
    Call<AddToCartResponse> removeItems(@Field("token") String token, @Field("cart_txn_id") String cartTxnId);
}
