/*
 * Declares the Retrofit calls for private kitchens, mostly with the kitchen or user id in the path
 * and the token in a header. Reads are GETs, creating a kitchen and adding members are form POSTs,
 * removals are DELETEs, and the onboarding join posts a body object. Several endpoints are
 * declared twice with different reply classes, so the method a caller picks decides how the same
 * reply is parsed.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.BuyersMember;
import com.dortarel.foodybuddy.retrofit.pojo.FoodyOnboardingData;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenCreationData;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenGetDetails;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenPreviousBuyersData;
import com.dortarel.foodybuddy.retrofit.pojo.PrivateKitchenSelectedGroupsData;
import com.dortarel.foodybuddy.retrofit.responses.BlockUserResponse;
import com.dortarel.foodybuddy.retrofit.responses.JoinKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.LeaveKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenJoinResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchenNotificationsResponse;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;
import com.dortarel.foodybuddy.retrofit.responses.SuccessMessageOnlyResponse;
import com.dortarel.foodybuddy.retrofit.responses.UserPrivateKitchensResponse;
import com.dortarel.foodybuddy.utils.OnboardingJoinPKData;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Private kitchens: details, notifications, areas, creation, members, join requests, blocking, a new buyer's onboarding
 * (PrivateKitchenCreateApiClient).
 */
public interface PrivateKitchenSetupService {

    /**
     * These reads share a pattern: the kitchen id goes in the path and the token in a header named
     * token; a null token drops the header instead of failing.
     */
    @GET("privateKitchens/{privateKitchenId}")
    Call<PrivateKitchenGetDetails> getPrivateKitchenDetails(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    @GET("privateKitchens/{privateKitchenId}/notifications")
    Call<PrivateKitchenNotificationsResponse> getPrivateKitchenNotifications(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    @GET("privateKitchens/{privateKitchenId}/hubs")
    Call<PrivateKitchenSelectedGroupsData> getPrivateKitchenGroups(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    /**
     * hub_ids[] takes an array, and Retrofit sends one hub_ids[] field per element, so two ids
     * give hub_ids[]=a&hub_ids[]=b. Null elements are skipped, and an empty array sends no hub
     * field at all.
     */
    @FormUrlEncoded
    @POST("privateKitchens")
    Call<PrivateKitchenCreationData> createKitchen(@Header("token") String token, @Field("plan_id") String planId, @Field("security_id") String securityId, @Field("private_kitchen_type_id") String privateKitchenTypeId, @Field("hub_ids[]") String[] hubIds);

    /**
     * page is a primitive int, so it is always present in the query; 0 goes out as page=0.
     */
    @GET("privateKitchens/previousBuyers")
    Call<PrivateKitchenPreviousBuyersData> getPreviousBuyers(@Header("token") String token, @Query("page") int page);

    /**
     * members is a single string, so however many buyers are added must be packed into it; method
     * is sent beside it as a form field.
     */
    @FormUrlEncoded
    @POST("privateKitchens/{privateKitchenId}/members")
    Call<BuyersMember> addBuyersToPrivateKitchen(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token, @Field("method") String method, @Field("members") String members);

    /**
     * Sends the same DELETE as leavePrivateKitchen; this method parses the reply as BuyersMember
     * instead.
     */
    @DELETE("privateKitchens/{privateKitchenId}/members/{userId}")
    Call<BuyersMember> deleteBuyerFromPK(@Path("privateKitchenId") String privateKitchenId, @Path("userId") String userId, @Header("token") String token);

    /**
     * Apart from the path and header there are no parameters, so Retrofit sends an empty body.
     * joinPrivateKitchen sends the identical request but parses the reply as JoinKitchenResponse.
     */
    @POST("privateKitchens/{privateKitchenId}/joinRequests")
    Call<PrivateKitchenJoinResponse> privateKitchenJoinRequest(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    /**
     * Sends the same request as cancelJoinRequest, but parses the reply as BlockUserResponse.
     */
    @DELETE("privateKitchens/{privateKitchenId}/joinRequests")
    Call<BlockUserResponse> deleteJoinRequestPK(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    /**
     * blockUser and unBlockUser differ only in the HTTP verb on the same path.
     */
    @POST("privateKitchens/blockedUsers/{userId}")
    Call<BlockUserResponse> blockUser(@Path("userId") String userId, @Header("token") String token);

    @DELETE("privateKitchens/blockedUsers/{userId}")
    Call<BlockUserResponse> unBlockUser(@Path("userId") String userId, @Header("token") String token);

    /**
     * hubId, limit and searchTerm are optional on the wire: any null one is dropped from the query
     * string.
     */
    @GET("privateKitchens")
    Call<PrivateKitchensResponse> getPrivateKitchens(@Header("token") String token, @Query("hubId") String hubId, @Query("limit") String limit, @Query("searchTerm") String searchTerm);

    @GET("users/privateKitchens")
    Call<UserPrivateKitchensResponse> getUserPrivateKitchens(@Header("token") String token, @Query("hubId") String hubId);

    @POST("privateKitchens/{privateKitchenId}/joinRequests")
    Call<JoinKitchenResponse> joinPrivateKitchen(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    @DELETE("privateKitchens/{privateKitchenId}/joinRequests")
    Call<JoinKitchenResponse> cancelJoinRequest(@Path("privateKitchenId") String privateKitchenId, @Header("token") String token);

    /**
     * Retrofit rejects a null userId or privateKitchenId with an IllegalArgumentException instead
     * of sending the request.
     */
    @DELETE("privateKitchens/{privateKitchenId}/members/{userId}")
    Call<LeaveKitchenResponse> leavePrivateKitchen(@Path("privateKitchenId") String privateKitchenId, @Path("userId") String userId, @Header("token") String token);

    @GET("users/onboarding")
    Call<FoodyOnboardingData> getFoodyOnboardingData(@Header("token") String token, @Query("hubId") String hubId);

    /**
     * The only call with no token header and no path id, so the OnboardingJoinPKData body, encoded
     * by the client's converter, is the whole request.
     */
    @POST("privateKitchens/joinRequests")
    Call<SuccessMessageOnlyResponse> joinPrivateKitchens(@Body OnboardingJoinPKData onboardingJoinPKData);
}
