/*
 * Reports a share of a dish to the server through the buddy service. It uses a token supplied by
 * the caller instead of one read from Preferences. shareCounter stores the listener and enqueues
 * the request on the shared callback.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.gson.ShareCounterResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ShareCountMapper {
    public ShareCountListener shareCountListener;

    public interface ShareCountListener {
        void onSuccess(ShareCounterResponse shareCountListener);
    }

    public void shareCounter(Context context, String dishId, String token, ShareCountListener shareCountListener) {
        this.shareCountListener = shareCountListener;
        BuddyServices buddyServices = SetUpRetrofit.createService(context, BuddyServices.class);
        // Token first, then dish id.
        Call<ShareCounterResponse> call = buddyServices.addShareCount(token, dishId);
        call.enqueue(callBack);
    }

    public Callback<ShareCounterResponse> callBack = new Callback<ShareCounterResponse>() {
        @Override
        public void onResponse(Call<ShareCounterResponse> call, Response<ShareCounterResponse> response) {
            if (response.isSuccessful()) {
            }
        }

        @Override
        public void onFailure(Call<ShareCounterResponse> call, Throwable t) {

        }
    };
}
