/*
 * Declares the Retrofit calls for the seller credit store: list the items, place an order and
 * update the shipping address. The listing is a GET that sends the token as a header, while the
 * two writes post JSON request objects and take no separate token.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditStorePostOrder;
import com.dortarel.foodybuddy.retrofit.pojo.ShppingAddressData;
import com.dortarel.foodybuddy.retrofit.responses.BuddyCreditStoreListingResponse;
import com.dortarel.foodybuddy.retrofit.responses.ShippingAddressUpdateResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Seller credit store orders and shipping address (JSON, TrendingImageApiClient). */
public interface BuddyCreditStoreServices {

    /**
     * A null token drops the header, because Retrofit skips null header values.
     */
    @GET("creditStore/items")
    Call<BuddyCreditStoreListingResponse> getStoreListing(@Header("token") String token);

    @Headers("Content-Type: application/json")
    @POST("creditStore/orders")
    Call<SuccessAndMessageResponseOnly> postOrder(@Body BuddyCreditStorePostOrder request);

    @Headers("Content-Type: application/json")
    @POST("creditStore/shippingAddress")
    Call<ShippingAddressUpdateResponse> updateShippingAddress(@Body ShppingAddressData request);
}
