/*
 * Declares the Retrofit calls for weekly planner orders. Each is a form-encoded POST whose fields
 * carry the access token plus a date or order values, and each returns a Call that the caller must
 * enqueue or execute.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.WeeklyCancelOrdersResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.SchedulerResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Weekly planner orders (SetUpRetrofit: weekly-planner/...). */
public interface WeeklyServices {

    /**
     * Fetches the scheduled dishes for one date, and the date string goes out exactly as given,
     * with no format check.
     */
    @FormUrlEncoded
    @POST("weekly-planner/scheduler-dishes")
    Call<SchedulerResponse> getSchedulerDishes(@Field("token") String token, @Field("date") String date);

    /**
     * order_ids is one string, so several orders must already be joined in the form the server
     * reads.
     */
    @FormUrlEncoded
    @POST("weekly-planner/cancel-orders")
    Call<WeeklyCancelOrdersResponse> cancelOrder(@Field("token") String token, @Field("order_ids") String orderIds, @Field("status") String status, @Field("reason") String reason, @Field("comment") String comment);

    /**
     * The refund reply is read into PhotoLikeResponse.
     */
    @FormUrlEncoded
    @POST("weekly-planner/process-refund")
    Call<PhotoLikeResponse> processRefund(@Field("token") String token, @Field("order_ids") String orderIds, @Field("refund") String refund);
}
