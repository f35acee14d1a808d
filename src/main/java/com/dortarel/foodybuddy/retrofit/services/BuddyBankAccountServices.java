/*
 * Declares one Retrofit call that posts the seller's bank account details as a JSON body and
 * receives only success and message in reply.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.pojo.BuddyBankAccountDetailsPostData;
import com.dortarel.foodybuddy.retrofit.responses.SuccessAndMessageResponseOnly;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/** Seller bank account details (JSON, TrendingImageApiClient). */
public interface BuddyBankAccountServices {

    /**
     * There is no token parameter, so any identity has to be inside the posted object.
     */
    @Headers("Content-Type: application/json")
    @POST("buddies/bankAccountDetails")
    Call<SuccessAndMessageResponseOnly> updateBuddyBankAccountDetails(@Body BuddyBankAccountDetailsPostData request);
}
