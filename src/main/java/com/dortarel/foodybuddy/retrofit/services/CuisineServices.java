/*
 * Declares Retrofit calls that list all cuisines with a plain GET and save the user's chosen
 * cuisines with a form POST.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.CuisineResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;

/** Cuisine list and selection (SetUpRetrofit: cuisines/...). */
public interface CuisineServices {

    @GET("cuisines/get-cuisines")
    Call<CuisineResponse> getCuisines();

    /**
     * cuisines is one string that holds the whole selection; the reply is parsed as the shared
     * PhotoLikeResponse.
     */
    @FormUrlEncoded
    @POST("cuisines/add-cuisines")
    Call<PhotoLikeResponse> addCuisines(@Field("token") String token, @Field("cuisines") String cuisines);
}
