/*
 * Declares the Retrofit calls for recipe articles: one fetch of recipe details and three write
 * actions, all POSTs that send a request object as a JSON body. None takes a token parameter, so
 * anything identifying the user has to travel inside the request objects.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.GetRecipeRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipeLikeCommentRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipeLikeUnlikeRequestObject;
import com.dortarel.foodybuddy.retrofit.pojo.RecipePostCommentRequestObject;
import com.dortarel.foodybuddy.retrofit.responses.GetRecipeResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Recipe articles: details, likes, comments (JSON, TrendingImageApiClient). */
public interface ArticleNodeJsService {

    /**
     * A POST rather than a GET, so the lookup values can travel in a JSON body, which Retrofit
     * does not allow on a GET.
     */
    @Headers("Content-Type: application/json")
    @POST("recipes/details")
    Call<GetRecipeResponse> getRecipe(@Body GetRecipeRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("recipes/comments")
    Call<SuccessAndMessageResponseOnly> postCommentForRecipe(@Body RecipePostCommentRequestObject request);

    /**
     * Liking and unliking share one endpoint and one method, so the request object is the only
     * thing that tells the two apart; the reply carries only success and message.
     */
    @Headers("Content-Type: application/json")
    @POST("recipes/comments/like")
    Call<SuccessAndMessageResponseOnly> likeUnlikeRecipeComment(@Body RecipeLikeCommentRequestObject request);

    @Headers("Content-Type: application/json")
    @POST("recipes/like")
    Call<SuccessAndMessageResponseOnly> likeUnlikeRecipe(@Body RecipeLikeUnlikeRequestObject request);
}
