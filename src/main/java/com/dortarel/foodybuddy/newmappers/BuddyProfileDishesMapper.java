/*
 * Loads a page of a chef's profile dishes of one type and passes the parsed response to a
 * listener. getBuddyProfileDishes stores the listener, shows a progress dialog and enqueues the
 * request. The callback hides the dialog and calls onSuccess only when the HTTP response succeeds.
 * An HTTP error reaches no listener method and shows no message, while a network failure shows the
 * error message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.BuddyProfileDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyProfileDishesMapper {

    public Context mContext;
    public Preferences preferences;

    public BuddyProfileDishesMapper(@NonNull Context context) {
        this.mContext = context;
        preferences = new Preferences(context);
    }

    /**
     * Written by each request and read by callback, so a later request replaces the earlier
     * listener.
     */
    public BuddyProfileDishesListener buddyProfileDishesListener;
    public Callback<BuddyProfileDishesResponse> callback = new Callback<BuddyProfileDishesResponse>() {
        @Override
        public void onFailure(Call<BuddyProfileDishesResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<BuddyProfileDishesResponse> call, Response<BuddyProfileDishesResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                buddyProfileDishesListener.onSuccess(response.body());
            }
        }
    };

    public void getBuddyProfileDishes(String chefId, String dishType, BuddyProfileDishesListener buddyProfileDishesListener, String maxId) {
        this.buddyProfileDishesListener = buddyProfileDishesListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The service takes chef id, access token, dish type and maxId in that order, which
        // differs from this method's parameter order.
        SetUpRetrofit.createService(mContext, UserServices.class).
                getBuddyProfileDishes(chefId, preferences.getAccessToken(), dishType, maxId).enqueue(callback);
    }

    public interface BuddyProfileDishesListener {
        void onSuccess(BuddyProfileDishesResponse buddyProfileDishesResponse);
    }
}
