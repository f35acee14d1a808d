/*
 * Shows a loading dialog, asks for the dish's reviews with the stored access token, the dish id
 * and the chef's buddy id, and queues the call with the shared callback. fetchData must come
 * first, since it stores the listener the callback reports to. The dialog is hidden on every
 * outcome. Any successful HTTP response with a body reaches onSuccess, with no check of a success
 * flag inside it. The listener has no error method, so failures show only a toast.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.TestimonialsResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the reviews of one chef's dish. */
public class GetDishTestimonialsMapper {
    public Context mContext;
    public Preferences preferences;
    /**
     * Replaced by each fetchData; the callback reports to the most recent one.
     */
    public GetTestimonialsListener listener;

    public GetDishTestimonialsMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void fetchData(GetTestimonialsListener listener, String dishId, String buddyId) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).getReviews(preferences.getAccessToken(), dishId, buddyId).enqueue(callback);
    }

    public Callback<TestimonialsResponse> callback = new Callback<TestimonialsResponse>() {
        @Override
        public void onResponse(Call<TestimonialsResponse> call, Response<TestimonialsResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The body is passed whole, and no success flag is checked, so the listener has to
            // inspect its contents itself.
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body());
            } else {
                // For HTTP errors and empty bodies the toast shows the HTTP reason phrase, and the
                // listener is not called.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<TestimonialsResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface GetTestimonialsListener {
        void onSuccess(TestimonialsResponse response);
    }
}
