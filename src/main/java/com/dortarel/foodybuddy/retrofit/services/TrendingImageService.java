/*
 * Declares Retrofit endpoints for trending dish images, comments and polls, goodies and the class
 * store with its cart, hubs, quests, referrals and credits, and free-tools order management. Each
 * method only describes a request and returns an unexecuted Call, which the caller must enqueue or
 * execute. Three request styles sit side by side. Most GET calls carry a "token" header. The JSON
 * POSTs under foodies/, buddies/, orders/merged and goodies take no token parameter, so whatever
 * the server needs has to be placed in the body. The free-tools order calls take a whole header
 * map. Relative paths resolve against the base URL of the Retrofit instance that built this
 * interface, so the host depends on which client created it.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.ClassHistoryDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductHistoryDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsData;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyCreditsHistoryData;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.BuySlotDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.SecondaryFbGroupData;
import com.dortarel.foodybuddy.retrofit.pojo.ConnectedData;
import com.dortarel.foodybuddy.retrofit.pojo.ClassStoreListDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.CookingClassDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardResponse;
import com.dortarel.foodybuddy.retrofit.pojo.DeductAdvancePaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.DishAvailabilityData;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryFeedResponse;
import com.dortarel.foodybuddy.retrofit.pojo.DishtionaryTrendingTopicsResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FollowBuddySendData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyChallengeDishData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyFavouriteChefsData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyHomeResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyQuestFollowBuddyData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderDishViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsAdvancePaymentData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDashboardSummaryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsDeleteOrderResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEarningSummaryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEditOrderStatusData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsEventTrackerData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsOrderHistoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsPatchPaymentParentSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsTotalEarningResponse;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdateOrderSendData;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsUpdatePaymentStatusSendData;
import com.dortarel.foodybuddy.retrofit.pojo.GoodiesCategoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuCardWithThemesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemeCategoriesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MenuThemesResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderDishViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedActiveOrderTimeViewResponse;
import com.dortarel.foodybuddy.retrofit.pojo.MergedOrderHistoryResponse;
import com.dortarel.foodybuddy.retrofit.pojo.OrderConfirmationGoodiesData;
import com.dortarel.foodybuddy.retrofit.pojo.PostMenuCardThemeWrapperData;
import com.dortarel.foodybuddy.retrofit.pojo.ProductDetailsDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDataResponse;
import com.dortarel.foodybuddy.retrofit.pojo.CompletedQuestData;
import com.dortarel.foodybuddy.retrofit.pojo.SellerLiveQuestData;
import com.dortarel.foodybuddy.retrofit.pojo.SuccessAndStatusCodeResponse;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishCommentData;
import com.dortarel.foodybuddy.retrofit.pojo.ReferralCampaignData;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishImageData;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartResponse;
import com.dortarel.foodybuddy.retrofit.responses.FoodyCarouselResponse;
import com.dortarel.foodybuddy.retrofit.responses.FreeToolsBuddyBuyerAndOrderCountResponse;
import com.dortarel.foodybuddy.retrofit.responses.LikeDislikeImageResponse;
import com.dortarel.foodybuddy.retrofit.responses.ReferredBuddyResponse;
import com.dortarel.foodybuddy.retrofit.responses.ShareImageResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;
import com.dortarel.foodybuddy.retrofit.responses.TrendingDishAddCommentResponse;
import com.dortarel.foodybuddy.retrofit.responses.TrendingDishPollResponse;
import com.dortarel.foodybuddy.utils.ClassStoreCartData;
import com.dortarel.foodybuddy.utils.UpdateRewardViewData;

import com.dortarel.foodybuddy.retrofit.responses.UnseenQuestRewardsResponse;
import com.google.gson.JsonObject;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.HeaderMap;
import retrofit2.http.Headers;
import retrofit2.http.PATCH;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Trending images, goodies/class store, quests and free-tools orders; created on several clients (trending/hub-level/cart/free-tools). */
public interface TrendingImageService {

    /**
     * Same path as the paginated variant below, but it sends no query parameters, so the server's
     * defaults decide which page and image positions come back.
     */
    @GET("images/trending")
    Call<TrendingDishImageData> getTrendingDishImageData(@Header("token") String token);

    /**
     * Three separate cursors travel as query strings, for example newImageIndex=10,
     * topImageIndex=5, page=2 gives images/trending?newImageIndex=10&topImageIndex=5&page=2.
     * Nothing in this interface remembers them between calls, so the caller must supply all three
     * every time.
     */
    @GET("images/trending")
    Call<TrendingDishImageData> getTrendingDishImagePaginatedData(@Header("token") String token, @Query("newImageIndex") int newImageIndex, @Query("topImageIndex") int topImageIndex, @Query("page") int page);

    /**
     * The imageId is substituted into the path. Because it is a primitive int it is always
     * present.
     */
    @GET("images/{imageId}/dishAvailability")
    Call<DishAvailabilityData> getDishAvailability(@Header("token") String token, @Path("imageId") int imageId);

    /**
     * Paging here is offset-based rather than page-based, unlike the trending feed. The foody id
     * goes in the path and the offset in the query.
     */
    @GET("foodies/{foodyId}/likedImages")
    Call<FoodyLikedImagesData> getLikedImages(@Header("token") String token, @Path("foodyId") int foodyId, @Query("offset") int offset);

    /**
     * Mirrors getLikedImages for a buddy profile, on the buddies/ path and with its own response
     * type.
     */
    @GET("buddies/{buddyId}/likedImages")
    Call<BuddyLikedImagesData> getSellerProfileLikedImages(@Header("token") String token, @Path("buddyId") int buddyId, @Query("offset") int offset);

    /**
     * The int is sent as the form field is_liked in its plain string form, so 1 is sent as "1" and
     * 0 as "0". The token stays in the header, not in the form.
     */
    @FormUrlEncoded
    @POST("images/{imageId}/like")
    Call<LikeDislikeImageResponse> likeOrDislikeImage(@Header("token") String token, @Path("imageId") int imageId, @Field("is_liked") int isLiked);

    /**
     * The boolean is_love is written into the form body as the literal text "true" or "false".
     */
    @FormUrlEncoded
    @POST("images/{imageId}/poll")
    Call<TrendingDishPollResponse> passOrLoveImage(@Header("token") String token, @Path("imageId") int imageId, @Field("is_love") boolean isLove);

    /**
     * A POST with no body at all: only the token header and the path carry data.
     */
    @POST("images/{imageId}/share")
    Call<ShareImageResponse> shareImage(@Header("token") String token, @Path("imageId") Integer imageId);

    /**
     * Returns every comment in one response. There is no paging parameter.
     */
    @GET("images/{imageId}/comments")
    Call<TrendingDishCommentData> getAllComments(@Header("token") String token, @Path("imageId") int imageId);

    /**
     * The comment text is form-encoded, so Retrofit percent-escapes spaces and symbols. The caller
     * passes raw text.
     */
    @FormUrlEncoded
    @POST("images/{imageId}/comments")
    Call<TrendingDishAddCommentResponse> postComment(@Header("token") String token, @Path("imageId") int imageId, @Field("comment") String comment);

    /**
     * The userId is a String here, while the image and hub calls use int ids, so the caller passes
     * the id already in text form.
     */
    @GET("users/{userId}/freeToolsSummary")
    Call<FreeToolsBuddyBuyerAndOrderCountResponse> getFTBuyerAndOrderSummary(@Header("token") String token, @Path("userId") String userId);

    @GET("dashboard")
    Call<DashboardResponse> getDashboardData(@Header("token") String token);

    @GET("foodies/carousel")
    Call<FoodyCarouselResponse> getFoodyCarousel(@Header("token") String token);

    /**
     * Both hubId and cityId are primitives, so both are always appended to the query. Neither can
     * be left out.
     */
    @GET("foodies/home")
    Call<FoodyHomeResponse> getFoodyHomeData(@Header("token") String token, @Query("hubId") int hubId, @Query("cityId") int cityId);

    /**
     * There is no token header. The JsonObject is serialized by the converter as given, and the
     * fixed header marks it as JSON. POST is used here to fetch data.
     */
    @Headers("Content-Type: application/json")
    @POST("goodies/orderConfirmation")
    Call<OrderConfirmationGoodiesData> getGoodiesData(@Body JsonObject body);

    /**
     * Page-based paging, scoped to a city through the cityId query.
     */
    @GET("goodies/categories")
    Call<GoodiesCategoryResponse> getAllGoodiesCategory(@Header("token") String token, @Query("cityId") int cityId, @Query("page") int page);

    @GET("cookingClasses")
    Call<ClassStoreListDataResponse> getCookingClassListData(@Header("token") String token, @Query("cityId") int cityId);

    /**
     * The detail call repeats the cityId that the list call uses, so the city must be known when
     * opening a single class as well.
     */
    @GET("cookingClasses/{itemId}")
    Call<CookingClassDataResponse> getCookingClassData(@Header("token") String token, @Path("itemId") int itemId, @Query("cityId") int cityId);

    @GET("products")
    Call<ProductListDataResponse> getProductListData(@Header("token") String token, @Query("cityId") int cityId);

    /**
     * The same list/detail pattern as cooking classes: the item id goes in the path and the city
     * in the query.
     */
    @GET("products/{itemId}")
    Call<ProductDetailsDataResponse> getProductData(@Header("token") String token, @Path("itemId") int itemId, @Query("cityId") int cityId);

    /**
     * History calls take only the token, so the server derives whose history to return from it.
     */
    @GET("cookingClasses/history")
    Call<ClassHistoryDataResponse> getClassHistory(@Header("token") String token);

    @GET("products/history")
    Call<ProductHistoryDataResponse> getProductHistory(@Header("token") String token);

    /**
     * The whole ClassStoreCartData object becomes the JSON body, and the AddToCartResponse that
     * comes back describes the new cart.
     */
    @Headers("Content-Type: application/json")
    @POST("carts")
    Call<AddToCartResponse> addToCart(@Header("token") String token, @Body ClassStoreCartData cart);

    /**
     * PUT on a cart id sends the full ClassStoreCartData again, not a list of changes.
     */
    @Headers("Content-Type: application/json")
    @PUT("carts/{cartId}")
    Call<SuccessAndStatusCodeResponse> updateCart(@Header("token") String token, @Path("cartId") int cartId, @Body ClassStoreCartData cart);

    /**
     * DELETE has no body, so the cart is identified only by its id in the path.
     */
    @DELETE("carts/{cartId}")
    Call<SuccessAndStatusCodeResponse> clearCart(@Header("token") String token, @Path("cartId") int cartId);

    @GET("hubs/connected")
    Call<ConnectedData> getConnectedHubs(@Header("token") String token);

    /**
     * The addedByAdmin flag is sent as "true" or "false" together with a page number. Both are
     * primitives and always appear in the query.
     */
    @GET("hubs/secondary")
    Call<SecondaryFbGroupData> getSecondaryHubs(@Header("token") String token, @Query("addedByAdmin") boolean addedByAdmin, @Query("page") int page);

    /**
     * A body-less POST: only the token identifies the buyer of the slot.
     */
    @POST("hubs/buySlot")
    Call<BuySlotDataResponse> buySlot(@Header("token") String token);

    /**
     * Returns the same BuySlotDataResponse type as buySlot, so one handler can process both
     * replies.
     */
    @DELETE("hubs/secondary/{userHubId}")
    Call<BuySlotDataResponse> removeSecondaryHub(@Header("token") String token, @Path("userHubId") int userHubId);

    /**
     * A typed body and no token header, so anything the server needs has to be inside
     * FollowBuddySendData.
     */
    @Headers("Content-Type: application/json")
    @POST("foodies/followBuddy")
    Call<SuccessAndMessageResponseOnly> followBuddy(@Body FollowBuddySendData request);

    /**
     * This and the following JsonObject calls are POSTs that act as reads. The caller assembles
     * the keys by hand, so a misspelled or missing key is not caught at compile time; it only
     * shows up in the server's reply.
     */
    @Headers("Content-Type: application/json")
    @POST("foodies/buddies")
    Call<FoodyQuestFollowBuddyData> getAllBuddies(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("foodies/favouriteChefs")
    Call<FoodyFavouriteChefsData> getFavouriteChefs(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("foodies/liveQuest")
    Call<SellerLiveQuestData> getFoodyLiveQuest(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("foodies/activeChallenge")
    Call<FoodyChallengeDishData> getFoodyActiveChallenge(@Body JsonObject body);

    /**
     * The referral calls share one pattern: a hand-built JsonObject body, no header, and a
     * dedicated response type for each path.
     */
    @Headers("Content-Type: application/json")
    @POST("buddies/referralCampaign")
    Call<ReferralCampaignData> getReferralCampaign(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/referredBuddies")
    Call<ReferredBuddyResponse> getReferredBuddies(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/referBuddy")
    Call<SuccessAndMessageResponseOnly> referBuddy(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/credits")
    Call<BuddyCreditsData> getBuddyCredits(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/creditsHistory")
    Call<BuddyCreditsHistoryData> getBuddyCreditsHistory(@Body JsonObject body);

    /**
     * Unlike its neighbours, this call takes a typed UpdateRewardViewData body instead of a raw
     * JsonObject.
     */
    @Headers("Content-Type: application/json")
    @POST("buddies/questRewardView")
    Call<SuccessAndMessageResponseOnly> updateQuestRewardView(@Body UpdateRewardViewData request);

    @Headers("Content-Type: application/json")
    @POST("buddies/liveQuest")
    Call<SellerLiveQuestData> getSellerLiveQuest(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/unseenQuestRewards")
    Call<UnseenQuestRewardsResponse> getUnseenQuestRewards(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("buddies/completedQuests")
    Call<CompletedQuestData> getCompletedQuests(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("users/privacyPolicySeen")
    Call<SuccessAndMessageResponseOnly> updatePrivacyPolicySeen(@Body JsonObject body);

    /**
     * The four orders/merged calls all post a JsonObject. They differ only in path and response
     * type, giving time, dish, history and count views.
     */
    @Headers("Content-Type: application/json")
    @POST("orders/merged/timeView")
    Call<MergedActiveOrderTimeViewResponse> getMergedActiveOrdersTimeView(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("orders/merged/dishView")
    Call<MergedActiveOrderDishViewResponse> getMergedActiveOrdersDishView(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("orders/merged/history")
    Call<MergedOrderHistoryResponse> getMergedOrderHistory(@Body JsonObject body);

    @Headers("Content-Type: application/json")
    @POST("orders/merged/count")
    Call<MergedActiveOrderCountResponse> getMergedActiveOrderCount(@Body JsonObject body);

    /**
     * Paged with both page and limit, which are always sent because they are primitives.
     */
    @GET("dishtionary/feed")
    Call<DishtionaryFeedResponse> getDishtionaryFeed(@Header("token") String token, @Query("page") int page, @Query("limit") int limit);

    @GET("dishtionary/trendingTopics")
    Call<DishtionaryTrendingTopicsResponse> getDishtionaryTrendingTopics(@Header("token") String token);

    /**
     * No token is sent. Instead the app version and the event type travel as headers, next to a
     * typed event body.
     */
    @Headers("Content-Type: application/json")
    @POST("events")
    Call<SuccessAndMessageResponseOnly> trackFreeToolsEvents(@Header("version") String appVersion, @Header("eventType") String eventType, @Body FreeToolsEventTrackerData request);

    @GET("menuThemeCategories")
    Call<MenuThemeCategoriesResponse> getMenuThemeCategories(@Header("token") String token);

    /**
     * Retrofit omits a String query whose value is null, so passing null for filter, categoryIds,
     * searchTerm or price drops that key. The page and limit values are always sent. The
     * categoryIds value is a single string, so any set of ids must be joined by the caller
     * beforehand.
     */
    @GET("users/{userId}/menuCardThemes")
    Call<MenuThemesResponse> getMenuThemes(@Header("token") String token, @Path("userId") String userId, @Query("filter") String filter, @Query("page") int page, @Query("limit") int limit, @Query("categoryIds") String categoryIds, @Query("searchTerm") String searchTerm, @Query("price") String price);

    /**
     * A POST to the same path as getMenuThemes, which adds a theme instead of listing them.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/menuCardThemes")
    Call<SuccessAndMessageResponseOnly> addMenuTheme(@Header("token") String token, @Path("userId") String userId, @Body PostMenuCardThemeWrapperData request);

    /**
     * Both isText and isShared are primitives and always go out as "true" or "false". A null
     * searchTerm leaves the key out.
     */
    @GET("users/{userId}/menuCards")
    Call<MenuCardWithThemesResponse> getV2MenuCards(@Header("token") String token, @Path("userId") String userId, @Query("page") int page, @Query("limit") int limit, @Query("isText") boolean isText, @Query("isShared") boolean isShared, @Query("searchTerm") String searchTerm);

    /**
     * Every entry of headerMap becomes a request header. Retrofit rejects a null map, and null
     * keys or values, with an IllegalArgumentException when the request is built.
     */
    @GET("users/{userId}/dashboardSummary")
    Call<FreeToolsDashboardSummaryResponse> getFreeToolsDashboardSummary(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId);

    @GET("users/{userId}/orders/activeCount")
    Call<FreeToolsActiveOrderCountResponse> getFreeToolsActiveOrderCount(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId);

    /**
     * Any null String filter (times, buyerId, state, paymentStatus) is omitted from the query, so
     * callers narrow the list just by passing non-null values.
     */
    @GET("users/{userId}/orders")
    Call<FreeToolsActiveOrderResponse> getFreeToolsActiveOrders(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("buyerId") String buyerId, @Query("state") String state, @Query("paymentStatus") String paymentStatus, @Query("page") int page, @Query("limit") int limit);

    /**
     * Identical to the overload above, except that deliveryCharge is always appended, since a
     * primitive boolean cannot be left out. Pick this overload only when the flag must reach the
     * server.
     */
    @GET("users/{userId}/orders")
    Call<FreeToolsActiveOrderResponse> getFreeToolsActiveOrders(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("buyerId") String buyerId, @Query("state") String state, @Query("paymentStatus") String paymentStatus, @Query("page") int page, @Query("limit") int limit, @Query("deliveryCharge") boolean deliveryCharge);

    /**
     * Unlike the other free-tools order calls, this one uses a single token header instead of a
     * header map, and offset paging instead of page and limit.
     */
    @GET("users/{userId}/orders/dishView")
    Call<FreeToolsActiveOrderDishViewResponse> getFreeToolsActiveOrdersDishView(@Header("token") String token, @Path("userId") String userId, @Query("offset") int offset, @Query("startTime") String startTime, @Query("endTime") String endTime, @Query("type") String type, @Query("dishId") String dishId);

    /**
     * The limit and page always appear in the query. A null sort or startTime is left out.
     */
    @GET("users/{userId}/orders/history")
    Call<FreeToolsOrderHistoryResponse> getFreeToolsOrderHistoryOrOtherOrders(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Query("limit") int limit, @Query("page") int page, @Query("sort") String sort, @Query("startTime") String startTime);

    /**
     * PATCH aimed at one order through both the userId and orderId path segments. The new status
     * travels in the JSON body.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/orders/{orderId}/status")
    Call<FreeToolsDeleteOrderResponse> editActiveOrderStatusFreeTools(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Path("orderId") int orderId, @Body FreeToolsEditOrderStatusData request);

    /**
     * Same addressing as the status patch, but the payment change goes to the /payment sub-path.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/orders/{orderId}/payment")
    Call<SuccessAndMessageResponseOnly> editActiveOrderPaymentStatusFreeTools(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Path("orderId") int orderId, @Body FreeToolsPatchPaymentParentSendData request);

    /**
     * DELETE with no body: the user and order in the path are the only input besides the headers.
     */
    @DELETE("users/{userId}/orders/{orderId}")
    Call<SuccessAndMessageResponseOnly> deleteActiveOrderFreeTools(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Path("orderId") int orderId);

    /**
     * A POST on a single order, with the amount details in DeductAdvancePaymentParentSendData.
     */
    @Headers("Content-Type: application/json")
    @POST("users/{userId}/orders/{orderId}/deductFromAdvance")
    Call<SuccessAndMessageResponseOnly> deductFromAdvance(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Path("orderId") int orderId, @Body DeductAdvancePaymentParentSendData request);

    /**
     * There is no orderId in the path, so the set of orders changed is whatever the body lists.
     * The same holds for the bulk payment patch below.
     */
    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/orders/status")
    Call<SuccessAndMessageResponseOnly> bulkUpdateOrderStatus(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Body FreeToolsUpdateOrderSendData request);

    @Headers("Content-Type: application/json")
    @PATCH("users/{userId}/orders/payment")
    Call<SuccessAndMessageResponseOnly> bulkUpdatePaymentStatus(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Body FreeToolsUpdatePaymentStatusSendData request);

    /**
     * The buyerIds value is one query string, so several ids must be combined by the caller first.
     * A null value drops the filter.
     */
    @GET("users/{userId}/advancePayments")
    Call<FreeToolsAdvancePaymentData> getFreeToolsAdvancePayment(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Query("buyerIds") String buyerIds);

    /**
     * The start and end bounds are Strings, passed as given. Null bounds are left out of the
     * query.
     */
    @GET("users/{userId}/earningSummary")
    Call<FreeToolsEarningSummaryResponse> getEarningSummary(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId, @Query("startTime") String startTime, @Query("endTime") String endTime);

    /**
     * Takes no filter, so only the headers and the user path decide the result.
     */
    @GET("users/{userId}/earningsByMonth")
    Call<FreeToolsTotalEarningResponse> getEarningsByMonth(@HeaderMap Map<String, String> headerMap, @Path("userId") String userId);
}
