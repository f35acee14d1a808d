/*
 * Declares one Retrofit form POST that saves an independent kitchen's address from eleven string
 * fields, the token among them.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.IndependentAddressResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Independent-kitchen address (SetUpRetrofit: independent-kitchen/...). */
public interface IndependentKitchenServices {

    /**
     * lat_lng is a single string, so the caller joins latitude and longitude itself; null
     * arguments are left out of the form.
     */
    @FormUrlEncoded
    @POST("independent-kitchen/add-address")
    Call<IndependentAddressResponse> addAddress(@Field("type") String type, @Field("name") String name, @Field("cost") String cost, @Field("age") String age, @Field("other") String other, @Field("new_date") String newDate, @Field("currency") String currency, @Field("lat_lng") String latLng, @Field("coin") String coin, @Field("token") String token, @Field("extra") String extra);
}
