/*
 * Declares Retrofit GETs for a seller's account summary and its order list, with the seller id in
 * the path and the token in a header.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeOrdersResponse;
import com.dortarel.foodybuddy.retrofit.responses.AccountSummaryNodeResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.Path;
import retrofit2.http.Query;

/** Seller account summary (NodeTSApiClient.getV1Client). */
public interface BuddyNodeServices {

    @GET("buddies/{userId}/accountSummary")
    Call<AccountSummaryNodeResponse> getAccountSummary(@Path("userId") String userId, @Header("token") String token);

    /**
     * month, year and data go in the query string and any null one is dropped from the URL; userId
     * must not be null, because Retrofit rejects a null path value.
     */
    @GET("buddies/{userId}/accountSummary/orders")
    Call<AccountSummaryNodeOrdersResponse> getAccountSummaryOrders(@Path("userId") String userId, @Header("token") String token, @Query("month") String month, @Query("year") String year, @Query("data") String data);
}
