/*
 * Sends the amount to clear with the stored access token and hands the server's reply to the
 * listener. The progress dialog shown before the request is hidden on every callback path. Only a
 * successful status with a body reaches the listener; every other outcome ends in a toast or error
 * text with no listener call.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ClearAmountResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Raises a seller's request to clear part of their pending dues. */
public class ClearAmountMapper {
    public ClearAmountListener mClearAmountListener;

    public interface ClearAmountListener {
        void onSuccess(ClearAmountResponse clearAmountResponse);
    }

    /**
     * amount is forwarded exactly as given. No parsing or range check happens here.
     */
    public void clearAmount(Context context, String amount, ClearAmountListener clearAmountListener) {
        this.mClearAmountListener = clearAmountListener;
        // Unlike mappers that use the current activity, this dialog text comes from the given
        // context.
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        SetUpRetrofit.createService(context, BuddyServices.class)
                .clearAmount(new Preferences(context).getAccessToken(), amount).enqueue(callBack);
    }

    public Callback<ClearAmountResponse> callBack = new Callback<ClearAmountResponse>() {
        @Override
        public void onResponse(Call<ClearAmountResponse> call, Response<ClearAmountResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful() && response.body() != null) {
                mClearAmountListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<ClearAmountResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
