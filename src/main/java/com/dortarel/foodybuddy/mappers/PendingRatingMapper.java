/*
 * Requests the pending-rating list with the stored access token and passes the response body to
 * the listener that getPendingRatings saved in a field. The shared callback hides the progress
 * dialog on every outcome. On error statuses it shows the HTTP reason phrase, and it reports
 * transport failures through the application's Retrofit error display.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.PendingRatingResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the orders still waiting for a rating and hands them to the listener.
 */
public class PendingRatingMapper {

    public PendingRatingListener pendingRatingListener;

    public void getPendingRatings(Context context, PendingRatingListener listener) {
        // Stored before the call is enqueued so the callback can reach it; a later call replaces
        // it for any response still pending.
        this.pendingRatingListener = listener;
        SetUpRetrofit.createService(context, UserServices.class).getPendingRatings(new Preferences(context).getAccessToken()).enqueue(callBack);
    }

    public interface PendingRatingListener {
        void onSuccess(PendingRatingResponse pendingRatingResponse);
    }

    public Callback<PendingRatingResponse> callBack = new Callback<PendingRatingResponse>() {
        @Override
        public void onResponse(Call<PendingRatingResponse> call,
                               Response<PendingRatingResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // The body is passed on without a null check.
                pendingRatingListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<PendingRatingResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
