/*
 * Declares one Retrofit POST that creates ratings from a JSON request object and returns
 * CreateRatingsResponse.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.CreateRatingObjectData;
import com.dortarel.foodybuddy.retrofit.responses.CreateRatingsResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Dish ratings (JSON, RatingApiClient). */
public interface RatingServices {

    /**
     * There is no token parameter, so any identity has to be in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("ratings")
    Call<CreateRatingsResponse> createRatings(@Body CreateRatingObjectData request);
}
