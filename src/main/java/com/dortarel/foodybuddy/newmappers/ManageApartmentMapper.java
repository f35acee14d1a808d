/*
 * Requests the seller's apartments with a token passed in by the caller, not one read from
 * Preferences, and queues the call with the shared callback. fetchApartment stores the listener
 * first. A successful reply with a true success flag hands its data list to onSuccess, and every
 * other outcome calls onError. No dialog is shown, and only network failures show a message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.ManageApartmentData;
import com.dortarel.foodybuddy.retrofit.responses.ManageApartmentResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the apartments (hubs) the seller serves. */
public class ManageApartmentMapper {
    public Context mContext;
    /**
     * Replaced by each fetchApartment; both callback methods report to it.
     */
    public ManageApartmentListener listener;

    public ManageApartmentMapper(@NonNull Context context) {
        this.mContext = context;
    }

    public void fetchApartment(ManageApartmentListener listener, String token) {
        this.listener = listener;
        SetUpRetrofit.createService(mContext, BuddyServices.class).fetchApartments(token).enqueue(callback);
    }

    public Callback<ManageApartmentResponse> callback = new Callback<ManageApartmentResponse>() {
        @Override
        public void onResponse(Call<ManageApartmentResponse> call, Response<ManageApartmentResponse> response) {
            ManageApartmentResponse body = response.body();
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())) {
                // The data list is passed without a null check, so the listener may receive null.
                listener.onSuccess(body.getData());
            } else {
                // HTTP errors, a missing body and a false or null flag all land here without any
                // message.
                listener.onError();
            }
        }

        @Override
        public void onFailure(Call<ManageApartmentResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onError();
        }
    };

    public interface ManageApartmentListener {
        void onSuccess(ArrayList<ManageApartmentData> manageApartmentDataArrayList);

        void onError();
    }
}
