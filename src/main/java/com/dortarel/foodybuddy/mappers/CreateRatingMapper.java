/*
 * Sends one order rating with the stored access token and reports the reply to the listener.
 * createRating shows the progress dialog and stores the listener, and the callback hides the
 * dialog before anything else. Errors only show a toast or error text.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.CreateRatingResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Rates one order: the rating goes to ratingTo (the chef) with an optional review or low-rating reason. */
public class CreateRatingMapper {
    public CreateRatingListener listener;

    public interface CreateRatingListener {
        void onSuccess(CreateRatingResponse createRatingResponse);
    }

    /**
     * All values are strings and go to the service unchanged, in the same order, after the access
     * token. Nothing here checks them, so empty or null review, type or tags are passed on as they
     * are.
     */
    public void createRating(Context context, String orderId, String rating, String ratingTo, String review, String type, String tags,
                             CreateRatingListener listener) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<CreateRatingResponse> call = userServices.createRating(new Preferences(context).getAccessToken(), orderId, rating, ratingTo, review, type, tags);
        call.enqueue(callBack);
    }

    public Callback<CreateRatingResponse> callBack = new Callback<CreateRatingResponse>() {
        @Override
        public void onResponse(Call<CreateRatingResponse> call, Response<CreateRatingResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The body is not checked for null, so the listener may receive null after a
            // successful status with no body.
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CreateRatingResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // The listener gets no call on network failure.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
