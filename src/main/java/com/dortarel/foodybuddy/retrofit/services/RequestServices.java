/*
 * Declares Retrofit form POSTs for dish requests, each sending the user token as a form field:
 * counts per category, carousel items, the popular request dishes for a hub, and the request list.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.PopularRequestDishesData;
import com.dortarel.foodybuddy.retrofit.responses.AcceptRequestResponse;
import com.dortarel.foodybuddy.retrofit.responses.CarouselResponse;
import com.dortarel.foodybuddy.retrofit.responses.CategoryCountResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Dish-request categories, carousel and the hub's most requested categories (SetUpRetrofit: requests/...). */
public interface RequestServices {

    /**
     * foody_type_id goes as a string; a null one is left out of the form.
     */
    @FormUrlEncoded
    @POST("requests/category-counts")
    Call<CategoryCountResponse> getCategoryCounts(@Field("token") String token, @Field("foody_type_id") String foodyTypeId);

    /**
     * limit is a string, so the caller formats the number; a null category_id leaves that field
     * out of the form.
     */
    @FormUrlEncoded
    @POST("requests/carousel-items")
    Call<CarouselResponse> getCarouselItems(@Field("token") String token, @Field("limit") String limit, @Field("category_id") String categoryId);

    @FormUrlEncoded
    @POST("requests/popular-request-dishes")
    Call<PopularRequestDishesData> getPopularRequestDishes(@Field("token") String token, @Field("hub_id") String hubId);

    /**
     * is_buddy is sent as a string, so the caller chooses its textual form.
     */
    @FormUrlEncoded
    @POST("requests/get-requests")
    Call<AcceptRequestResponse> fetchRequests(@Field("token") String token, @Field("is_buddy") String isBuddy);
}
