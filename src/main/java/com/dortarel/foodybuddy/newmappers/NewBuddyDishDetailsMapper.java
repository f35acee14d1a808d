/*
 * Shows a loading dialog and requests the dish details with the dish id, the stored access token
 * and the type, in that order, queuing the call with the shared callback. getBuddyDishDetails
 * stores the listener first. The dialog is hidden on every outcome. A reply with HTTP success, a
 * body and isSuccess true goes whole to onSuccess. Every other outcome reaches onError, with a
 * toast for HTTP errors and the retrofit error display for network failures.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches a seller's dish with its localities, hubs and images; type "active" limits it to the active hubs. */
public class NewBuddyDishDetailsMapper {
    public Context mContext;
    public Preferences preferences;
    /**
     * Replaced by each getBuddyDishDetails call; the callback reports to the latest one.
     */
    public BuddyDishDetailsListener listener;

    public NewBuddyDishDetailsMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void getBuddyDishDetails(BuddyDishDetailsListener listener, String dishId, String type) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // Here the dish id comes before the token, unlike the other service calls in these
        // mappers, so the argument order must follow getBuddyDishDetails's declaration.
        SetUpRetrofit.createService(mContext, DishesServices.class).getBuddyDishDetails(dishId, preferences.getAccessToken(), type).enqueue(callback);
    }

    public Callback<BuddyDishDetailsResponse> callback = new Callback<BuddyDishDetailsResponse>() {
        @Override
        public void onResponse(Call<BuddyDishDetailsResponse> call, Response<BuddyDishDetailsResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The body's own flag must be true as well; an HTTP 200 with a false flag goes to
            // onError without a toast.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                listener.onSuccess(response.body());
            } else {
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                listener.onError();
            }
        }

        @Override
        public void onFailure(Call<BuddyDishDetailsResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onError();
        }
    };

    public interface BuddyDishDetailsListener {
        void onSuccess(BuddyDishDetailsResponse buddyDishDetailsResponse);

        void onError();
    }
}
