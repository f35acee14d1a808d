/*
 * Declares Retrofit GETs for apartment hubs: the by-city list, the same list filtered by a search
 * term, and the hub list.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.ApartmentListResponse;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/** Apartment hubs of the city (SetUpRetrofit: hubs/...). */
public interface HubListService {

    @GET("hubs/apartments-by-city")
    Call<ApartmentBYcityResponse> getApartmentByCityList();

    /**
     * Same endpoint as the call above; a null search omits the query, which makes the request
     * identical to getApartmentByCityList.
     */
    @GET("hubs/apartments-by-city")
    Call<ApartmentBYcityResponse> getApartmentByCityListSearch(@Query("search") String search);

    @GET("hubs/hub-list")
    Call<ApartmentListResponse> getApartmentList();
}
