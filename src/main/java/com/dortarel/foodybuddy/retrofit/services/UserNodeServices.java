/*
 * Declares JSON POST endpoints for buyer lists, meal-request counts, foody preferences and a
 * dashboard activity ping. None of them takes a header or a path parameter, so every request,
 * reads included, is a POST whose body object carries all input. Most share TokenOnlyRequestObject
 * as their body. Only the meal-request user list, the preference notification and the preference
 * save need richer request types.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.GetMealRequestUserListRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.NotifyFoodiesByPreferencesObject;
import com.dortarel.foodybuddy.retrofit.pojo.SaveFoodyPreferencesData;
import com.dortarel.foodybuddy.retrofit.pojo.TokenOnlyRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.FoodyPreferencesMetadata;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferences;
import com.dortarel.foodybuddy.retrofit.responses.GetActiveBuddiesCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetAllPKFoodiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFoodiesByPreferencesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetFrequentFoodiesResponse;
import com.dortarel.foodybuddy.retrofit.responses.GetMealRequestCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Buyer lists, preferences and counts; token in the JSON body (TrendingImageApiClient). */
public interface UserNodeServices {

    @Headers("Content-Type: application/json")
    @POST("users/activeBuddiesCount")
    Call<GetActiveBuddiesCountResponse> getActiveBuddiesCount(@Body TokenOnlyRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("users/privateKitchenFoodies")
    Call<GetAllPKFoodiesResponse> getAllPKFoodies(@Body TokenOnlyRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("users/frequentFoodies")
    Call<GetFrequentFoodiesResponse> getFrequestFoodies(@Body TokenOnlyRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("users/mealRequestCount")
    Call<GetMealRequestCountResponse> getMealRequestCount(@Body TokenOnlyRequestObject request);

    /**
     * Returns GetAllPKFoodiesResponse, the same type as getAllPKFoodies, so the same parsing and
     * display code can serve both lists.
     */
    @Headers("Content-Type: application/json")
    @POST("users/mealRequestUsers")
    Call<GetAllPKFoodiesResponse> getMealRequestUsersList(@Body GetMealRequestUserListRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("users/foodiesByPreferences")
    Call<GetFoodiesByPreferencesResponse> getFoodiesByPrefs(@Body TokenOnlyRequestObject request);

    /**
     * Takes NotifyFoodiesByPreferencesObject rather than the token-only body, so the request
     * carries more than the token. The reply is only success and message.
     */
    @Headers("Content-Type: application/json")
    @POST("users/notifyFoodiesByPreferences")
    Call<SuccessAndMessageResponseOnly> notifyFodiesByPrefs(@Body NotifyFoodiesByPreferencesObject request);

    /**
     * Reading saved preferences and reading the preference metadata are separate calls to separate
     * paths, each with only the token in the body.
     */
    @Headers("Content-Type: application/json")
    @POST("users/foodyPreferences/get")
    Call<FoodySavedPreferences> getFoodyPreferences(@Body TokenOnlyRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("users/foodyPreferences/metaData")
    Call<FoodyPreferencesMetadata> getFoodyPreferencesMetaData(@Body TokenOnlyRequestObject request);

    /**
     * Saving posts to the parent path users/foodyPreferences, while reads go to its /get and
     * /metaData sub-paths.
     */
    @Headers("Content-Type: application/json")
    @POST("users/foodyPreferences")
    Call<SuccessAndMessageResponseOnly> saveFoodyPreferences(@Body SaveFoodyPreferencesData request);

    /**
     * A fire-and-forget style POST that sends only the token and gets back success and message.
     */
    @Headers("Content-Type: application/json")
    @POST("users/buddyDashboardDAU")
    Call<SuccessAndMessageResponseOnly> postBuddyDashBoardDAU(@Body TokenOnlyRequestObject request);
}
