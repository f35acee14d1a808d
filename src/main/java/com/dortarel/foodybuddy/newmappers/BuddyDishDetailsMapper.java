/*
 * Fetches the active apartments for one dish and hands the whole BuddyDishDetailsResponse to a
 * listener. fetchActiveApartments records the listener, shows a progress dialog and enqueues the
 * request with the dish id and access token. The callback hides the dialog and chooses the
 * outcome. onSuccess fires only for an HTTP success whose success flag is true and whose data
 * holds at least one dish. Any other result, including a network failure, calls onError, and HTTP
 * and network errors also show a toast or error message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.BuddyDishDetailsResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveApartmentData;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyDishDetailsMapper {


    public Preferences preferences;

    public BuddyDishDetailsMapper(@NonNull Context context) {
        this.mContext = context;
        preferences = new Preferences(context);
    }

    public Context mContext;
    /**
     * Set by each fetch and read by callback, so when fetches overlap, their replies go to the
     * last listener.
     */
    public BuddyDishDetailsListener dishListListener;


    public Callback<BuddyDishDetailsResponse> callback = new Callback<BuddyDishDetailsResponse>() {
        @Override
        public void onFailure(Call<BuddyDishDetailsResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            dishListListener.onError();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<BuddyDishDetailsResponse> call, Response<BuddyDishDetailsResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                BuddyDishDetailsResponse dishListResponse = response.body();
                ActiveApartmentData mData = dishListResponse.getData();
                if (dishListResponse.isSuccess()) {
                    // The check is made on the data, but onSuccess receives the full response, so
                    // the listener reads the dishes from it again.
                    if (mData != null && mData.getDishes() != null && mData.getDishes().size() > 0) {
                        dishListListener.onSuccess(dishListResponse);
                    } else {
                        dishListListener.onError();
                    }
                } else {
                    dishListListener.onError();
                }
            } else {
                dishListListener.onError();
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public void fetchActiveApartments(BuddyDishDetailsListener listener, String dishId) {
        this.dishListListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // For this service call the dish id comes before the access token.
        SetUpRetrofit.createService(mContext, DishesServices.class).activeApartments(dishId, preferences.getAccessToken()).enqueue(callback);
    }

    public interface BuddyDishDetailsListener {
        void onSuccess(BuddyDishDetailsResponse dishListResponse);

        void onError();
    }

}
