/*
 * Loads the list of cuisines and hands it to a listener when the server reports success.
 * getCuisines stores the listener and enqueues a request that carries no access token. No progress
 * dialog is shown or hidden on any path. HTTP errors become a toast, and only transport failures
 * reach the listener's onError.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.CuisineResponse;
import com.dortarel.foodybuddy.retrofit.services.CuisineServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CuisineMapper {
    public Context mContext;
    public Preferences preferences;
    public CuisineListener cuisineListener;

    public CuisineMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void getCuisines(CuisineListener cuisineListener) {
        this.cuisineListener = cuisineListener;
        CuisineServices services = SetUpRetrofit.createService(mContext, CuisineServices.class);
        // The listener field is overwritten per call, so overlapping calls both report to the
        // latest listener.
        services.getCuisines().enqueue(callback);

    }

    public Callback<CuisineResponse> callback = new Callback<CuisineResponse>() {
        @Override
        public void onResponse(Call<CuisineResponse> call, Response<CuisineResponse> response) {
            if (response.isSuccessful()) {
                CuisineResponse genericResponse = response.body();
                // A 2xx body with success=false reports nothing to the listener and shows no
                // message.
                if (genericResponse.getSuccess()) {
                    cuisineListener.onSuccess(genericResponse);
                }
            } else {
                FoodyBuddyApplication.showToast(response.message());

            }
        }

        @Override
        public void onFailure(Call<CuisineResponse> call, Throwable t) {
            // The listener is told before the application shows its own error display, and both
            // receive the same throwable message.
            cuisineListener.onError(t.getMessage());
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());

        }
    };

    public interface CuisineListener {
        void onSuccess(CuisineResponse response);

        void onError(String message);
    }

}
