/*
 * Declares Retrofit calls for free-tools dishes: create a dish from a menu item with a JSON POST,
 * and GET both the count and the list of dishes not yet synced. All three calls carry the token as
 * an HTTP header named token.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsCreateDishFromMenuItemRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.services.FreeToolsDishesUnsyncedCountResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Dishes from free-tools menu items (NodeTS1ApiClient). */
public interface NodeTS1Service {

    /**
     * The only call here with a body; its Content-Type header marks that body as JSON.
     */
    @Headers("Content-Type: application/json")
    @POST("dishes/fromMenuItem")
    Call<SuccessAndMessageResponseOnly> createDishFromMenuItem(@Header("token") String token, @Body FreeToolsCreateDishFromMenuItemRequestObject request);

    @GET("dishes/unsyncedCount")
    Call<FreeToolsDishesUnsyncedCountResponse> getDishItemSyncCount(@Header("token") String token);

    @GET("dishes/unsynced")
    Call<FreeToolsUnSyncedDishesResponse> getUnsyncedDishes(@Header("token") String token);
}
