/*
 * Requests the signature dishes with the stored access token and the hub id read from Preferences,
 * and queues the call with the shared callback; no dialog is shown. getCuisines must run first,
 * because it stores the listener. Every outcome, success or error, goes to the listener, and
 * nothing here shows a toast.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.SignatureDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the signature dishes of the chefs in the user's hub. */
public class GetSignatureDishesMapper {
    public Context mContext;
    public Preferences preferences;
    public GetSignatureDishesListener listener;

    public GetSignatureDishesMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void getCuisines(GetSignatureDishesListener listener) {
        this.listener = listener;
        SetUpRetrofit.createService(mContext, DishesServices.class).getSignatureDishes(preferences.getAccessToken(), preferences.getHubID()).enqueue(callback);
    }

    public Callback<SignatureDishesResponse> callback = new Callback<SignatureDishesResponse>() {
        @Override
        public void onResponse(Call<SignatureDishesResponse> call, Response<SignatureDishesResponse> response) {
            // Any 2xx reply goes to onSuccess even when the body is null, so the listener must
            // handle a null response.
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                // HTTP errors pass the reason phrase, while network failures pass the throwable's
                // message, which may be null.
                listener.onError(response.message());
            }
        }

        @Override
        public void onFailure(Call<SignatureDishesResponse> call, Throwable t) {
            listener.onError(t.getMessage());
        }
    };

    public interface GetSignatureDishesListener {
        void onSuccess(SignatureDishesResponse signatureDishesResponse);

        void onError(String e);
    }
}
