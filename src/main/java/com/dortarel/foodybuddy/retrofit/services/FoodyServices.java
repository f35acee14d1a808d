/*
 * Declares the diner-side Retrofit calls: following a chef, reading and saving food preferences,
 * weekly-planner preferences, dishes by category, home order counts, bookmarks and nudging a chef.
 * Every call except getPrefsMetaData is a form-encoded POST that carries the session token in its
 * body.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.gson.FollowChefResponse;
import com.dortarel.foodybuddy.retrofit.responses.BookmarkResponse;
import com.dortarel.foodybuddy.retrofit.responses.FoodyMyOrderResponse;
import com.dortarel.foodybuddy.retrofit.responses.FoodyPreferencesMetadata;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferences;
import com.dortarel.foodybuddy.retrofit.responses.GenericResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.PopularDishesResponse;
import com.dortarel.foodybuddy.retrofit.responses.PreferenceFilterResponse;
import com.dortarel.foodybuddy.retrofit.responses.SendPreferencesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface FoodyServices {

    /**
     * follow is a string flag, and buddy_id carries the value passed as chefId.
     */
    @FormUrlEncoded
    @POST("foody/follow-buddy")
    Call<FollowChefResponse> getFollowChefResponse(@Field("token") String token, @Field("buddy_id") String chefId, @Field("follow") String follow);



    @FormUrlEncoded
    @POST("foody/get-foody-preferences")
    Call<FoodySavedPreferences> getFoodyPrefs(@Field("token") String token, @Field("foody_id") String foodyId);


    @GET("foody/get-foody-preferences-meta-data")
    Call<FoodyPreferencesMetadata> getPrefsMetaData(@Query("token") String token);

    /**
     * All five values besides the token are strings, and each selection list travels as one
     * string. The two *_others_text keys carry the free-text entries.
     */
    @FormUrlEncoded
    @POST("foody/save-foody-preferences")
    Call<GenericResponse> postFoodyPreferences(@Field("token") String token, @Field("regular_look_out_others_text") String regular_others_text, @Field("additional_preferences_others_text") String additional_others_text, @Field("cuisine_ids") String cuisine_ids, @Field("regular_look_outs") String regularLookOuts, @Field("additional_preferences") String additional_pref);

    @FormUrlEncoded
    @POST("weekly-planner/get-preferences")
    Call<PreferenceFilterResponse> getPreferences(@Field("token") String token);


    /**
     * Writes to weekly-planner/set-preferences, the sibling of the get-preferences call above.
     * time_slots and default_servings are sent as strings.
     */
    @FormUrlEncoded
    @POST("weekly-planner/set-preferences")
    Call<SendPreferencesResponse> sendPreferences(@Field("token") String token, @Field("id") String id, @Field("dish_type") String dishtype, @Field("time_slots") String time_slots, @Field("default_servings") String default_servings);


    /**
     * The key here is filter, singular, while the dish and feed calls elsewhere send filters.
     */
    @FormUrlEncoded
    @POST("foody/dishes-by-category")
    Call<PopularDishesResponse> getPopularDishes(@Field("token") String token, @Field("hub_id") String hub_id, @Field("category_id") String category_id, @Field("page") String page, @Field("filter") String filter);


    @FormUrlEncoded
    @POST("foody/foody-home")
    Call<FoodyMyOrderResponse> getOrderCountDetails(@Field("token") String token);

    /**
     * is_bookmarked is sent as a string flag alongside the dish id.
     */
    @FormUrlEncoded
    @POST("foody/bookmarks")
    Call<BookmarkResponse> bookmarkDish(@Field("token") String token, @Field("dish_id") String dish_id, @Field("is_bookmarked") String is_bookmarked);



    /**
     * is_today and is_request are string flags, and the reply is read as PhotoLikeResponse.
     */
    @FormUrlEncoded
    @POST("foody/nudge-the-buddy")
    Call<PhotoLikeResponse> nudgeBuddy(@Field("token") String token, @Field("is_today") String is_today, @Field("is_request") String is_request, @Field("buddy_id") String buddy_id, @Field("hub_id") String hub_id);

}
