/*
 * Declares one Retrofit form POST that returns a page of the user's bookmarked dishes for a hub.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.BookmarkDishesResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Bookmarked dishes (SetUpRetrofit: foody/...): FoodyBookmarkActivity hands BookmarkDishesMapper its hub id and page. */
public interface BookMarkService {

    /**
     * page and filters are sent as strings; a null filters argument is left out of the form.
     */
    @FormUrlEncoded
    @POST("foody/get-bookmarks")
    Call<BookmarkDishesResponse> fetchBookmarkList(@Field("token") String token, @Field("hub_id") String hubId, @Field("page") String page, @Field("filters") String filters);
}
