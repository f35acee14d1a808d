/*
 * Declares the live-feed calls of the Retrofit client: a paged feed fetch, trending chefs, wishing
 * a dish and liking a photo. Each is a form-encoded POST whose reply is parsed into the given
 * response type.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.FeedResponse;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.responses.TrendingChefResponse;
import com.dortarel.foodybuddy.retrofit.responses.WishDishResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface FeedServices {
    /**
     * The value passed as careId is sent under the token key.
     */
    @FormUrlEncoded
    @POST("live-feed/get")
    Call<FeedResponse> fetchFeed(@Field("token") String careId, @Field("hub_id") String hubId,@Field("page") String pageNumber, @Field("filters") String filters);

    @FormUrlEncoded
    @POST("live-feed/get-trending-chefs")
    Call<TrendingChefResponse> getTrendingChef(@Field("hub_id") String hubID, @Field("token") String token);

    /**
     * Shares live-feed/add-wish with DishesServices.sendWishResponse, but sends wish_id and
     * is_wished instead.
     */
    @FormUrlEncoded
    @POST("live-feed/add-wish")
    Call<WishDishResponse> wishDish(@Field("hub_id") String hubId, @Field("token") String token, @Field("wish_id") String wishId,@Field("is_wished") String isWished);


    /**
     * The value passed as remainingPhotos is sent as the is_liked flag.
     */
    @FormUrlEncoded
    @POST("live-feed/like-photo")
    Call<PhotoLikeResponse> likeDishPhoto(@Field("token") String token, @Field("photo_id") String photoId, @Field("is_liked") String remainingPhotos);

}
