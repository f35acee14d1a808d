/*
 * Requests the list of localities and passes a successful reply to a listener. fetchData stores
 * the listener and enqueues getLocalities with the fixed argument "1". It sends no access token
 * and shows no progress dialog. The callback forwards a 2xx body to the stored listener. Non-2xx
 * replies are dropped, and a network failure closes any open progress dialog and shows the error
 * message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.GetLocalitiesResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SearchLocalitiesMapper {
    public Context mContext;
    public Preferences preferences;
    public SearchLocalityListener searchLocalityListenre;

    public SearchLocalitiesMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void fetchData(String searchText,SearchLocalityListener searchLocalityListenre) {
        this.searchLocalityListenre = searchLocalityListenre;
        // Only the fixed value "1" reaches the service.
        SetUpRetrofit.createService(mContext, UserServices.class).getLocalities("1").enqueue(callback);
    }

    public interface SearchLocalityListener {

        void onSuccess(GetLocalitiesResponse userReviews);
    }

    public retrofit2.Callback<GetLocalitiesResponse> callback = new retrofit2.Callback<GetLocalitiesResponse>() {
        @Override
        public void onResponse(Call<GetLocalitiesResponse> call, Response<GetLocalitiesResponse> response) {
            // A non-2xx reply does nothing at all: no message and no listener call.
            if (response.isSuccessful()) {
                searchLocalityListenre.onSuccess(response.body());
            }

        }

        @Override
        public void onFailure(Call<GetLocalitiesResponse> call, Throwable t) {
            // The listener never learns of a network failure.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
