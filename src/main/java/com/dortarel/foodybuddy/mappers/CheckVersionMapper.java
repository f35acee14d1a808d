/*
 * Sends the app's version code and platform to the server and passes the reply to the listener
 * stored by checkVersion. No dialog is shown and no access token is sent.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.CheckVersionResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Asks the server whether this app version must update, and for maintenance and support settings. */
public class CheckVersionMapper {
    public OngetCheckVersionListener mOngetCheckVersionListener;

    public interface OngetCheckVersionListener {
        void onSuccess(CheckVersionResponse checkVersionResponse);
    }

    public void checkVersion(Context context, String versionCode, String platform, OngetCheckVersionListener listener) {
        this.mOngetCheckVersionListener = listener;
        SetUpRetrofit.createService(context, UserServices.class)
                .checkVersion(versionCode, platform).enqueue(callBack);
    }

    public Callback<CheckVersionResponse> callBack = new Callback<CheckVersionResponse>() {
        @Override
        public void onResponse(Call<CheckVersionResponse> call, Response<CheckVersionResponse> response) {
            // Unlike most of these mappers, the body is not checked here, so a successful status
            // with an empty body calls onSuccess with null.
            if (response.isSuccessful()) {
                mOngetCheckVersionListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CheckVersionResponse> call, Throwable t) {
            // Only a message is shown; the listener is not called, so a caller waiting on the
            // check gets no signal on failure.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
