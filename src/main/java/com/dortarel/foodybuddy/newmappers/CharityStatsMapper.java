/*
 * Requests charity statistics for a given user and user type and passes them to a
 * CharityStatsListener. getCharityStats stores the listener and enqueues the request without an
 * access token and without showing a progress dialog of its own. The callback calls onSuccess only
 * when the reply is an HTTP success whose body reports success, and calls onError only on a
 * network failure.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.CharityStatsResponse;
import com.dortarel.foodybuddy.retrofit.services.CharityServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharityStatsMapper {
    public Context mContext;
    public Preferences preferences;
    public CharityStatsListener charityStatsListener;

    public CharityStatsMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void getCharityStats(CharityStatsListener listener, String userId, String userType) {
        this.charityStatsListener = listener;
        SetUpRetrofit.createService(mContext, CharityServices.class).getCharityStats(userId, userType).enqueue(callback);
    }

    public Callback<CharityStatsResponse> callback = new Callback<CharityStatsResponse>() {
        @Override
        public void onResponse(Call<CharityStatsResponse> call, Response<CharityStatsResponse> response) {
            if (response.isSuccessful()) {
                CharityStatsResponse statsResponse = response.body();
                // A body that reports no success only hides any progress dialog, and the listener
                // is not called.
                if (statsResponse.getSuccess()) {
                    charityStatsListener.onSuccess(statsResponse);
                } else {
                    FoodyBuddyApplication.hideProgressDialog();
                }
            } else {
                // An HTTP error status hides the dialog and shows its message as a toast, but does
                // not call onError.
                FoodyBuddyApplication.hideProgressDialog();
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CharityStatsResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // onError receives the exception message, which may be null, before the same message
            // is shown to the user.
            charityStatsListener.onError(t.getMessage());
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface CharityStatsListener {
        void onSuccess(CharityStatsResponse statsResponse);

        void onError(String errorMessage);
    }
}
