package com.dortarel.foodybuddy.mappers;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.PendingRatingResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds only the response handling. The listener must be assigned to the public field before a
 * response arrives, or onSuccess throws a NullPointerException.
 */
public class PendingRatingMapper {

    public PendingRatingListener pendingRatingListener;

    public interface PendingRatingListener {
        void onSuccess(PendingRatingResponse pendingRatingResponse);
    }

    public Callback<PendingRatingResponse> callBack = new Callback<PendingRatingResponse>() {
        @Override
        public void onResponse(Call<PendingRatingResponse> call,
                               Response<PendingRatingResponse> response) {
            // Hides the progress dialog on every outcome.
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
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
