/*
 * Declares two Retrofit POSTs that send the same JSON notification request for a posted dish to
 * two endpoints, the second under a v1 prefix.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.SendPostedDishNotificationRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessMessageOnlyResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Notify buyers of a posted dish (JSON, TrendingImageApiClient). */
public interface DishNodeServices {

    @Headers("Content-Type: application/json")
    @POST("dishes/postedDishNotification")
    Call<SuccessMessageOnlyResponse> sendPostedDishNotification(@Body SendPostedDishNotificationRequestObject request);

    /**
     * The path is relative, so v1 is resolved against the client's base URL, which Retrofit
     * requires to end in a slash.
     */
    @Headers("Content-Type: application/json")
    @POST("v1/dishes/postedDishNotification")
    Call<SuccessMessageOnlyResponse> sendPostedDishNotificationV1(@Body SendPostedDishNotificationRequestObject request);
}
