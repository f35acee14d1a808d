/*
 * Submits a rating and review for a dish and forwards the server's reply to a listener.
 * contributeScore stores the listener and enqueues the request with the saved access token, and
 * the callback reads that field when the reply arrives. No progress dialog is shown here, yet both
 * callback paths hide it, which closes any dialog a caller opened beforehand.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.ContributeScoreResponse;
import com.dortarel.foodybuddy.retrofit.services.IplServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ContributeScoreMapper {
    public OnContributeScoreListener mOnContributeScoreListener;
    public Context context;
    public Preferences preferences;

    public ContributeScoreMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void contributeScore(String dishId, String rating, String review, OnContributeScoreListener contributeScoreListener) {
        this.mOnContributeScoreListener = contributeScoreListener;
        IplServices services = SetUpRetrofit.createService(context, IplServices.class);
        // dishId, rating and review are passed on as the strings given, with no checks here.
        services.contributeScore(preferences.getAccessToken(), dishId, rating, review).enqueue(contributeScoreResponseCallback);
    }

    public Callback<ContributeScoreResponse> contributeScoreResponseCallback = new Callback<ContributeScoreResponse>() {
        @Override
        public void onResponse(Call<ContributeScoreResponse> call, Response<ContributeScoreResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // A non-2xx reply only shows a toast with the HTTP reason; neither listener method
            // runs.
            if(response.isSuccessful()){
                mOnContributeScoreListener.onSuccess(response.body());
            }else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<ContributeScoreResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // onFailed runs only on transport failure, after the error message has been displayed.
            mOnContributeScoreListener.onFailed();
        }
    };

    public interface OnContributeScoreListener{
        void onSuccess(ContributeScoreResponse response);

        void onFailed();
    }
}
