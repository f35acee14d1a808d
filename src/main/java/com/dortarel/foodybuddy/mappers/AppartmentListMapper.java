/*
 * Loads the list of hubs from the server. getApartmentList stores the listener, shows the app-wide
 * progress dialog and enqueues the request with the shared callBack. The callback always hides
 * that dialog first. It then either hands a non-null body to the stored listener or shows a toast
 * or the Retrofit error text, so the listener only ever hears of success.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ApartmentListResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.HubListService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the apartment and office hubs a user can register in. */
public class AppartmentListMapper {
    /**
     * Overwritten on every call and read only when a response arrives, so if a second request
     * starts before the first returns, both responses go to the newer listener.
     */
    public OnGetApartmentListListener listener;

    public interface OnGetApartmentListListener {
        void onSuccess(ApartmentListResponse apartmentListResponse);
    }

    public void getApartmentList(Context context, OnGetApartmentListListener listener) {
        this.listener = listener;
        // The dialog text is read from the current activity, not from the context argument. Each
        // path in callBack hides the dialog again.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        HubListService hubListService = SetUpRetrofit.createService(context, HubListService.class);
        Call<ApartmentListResponse> call = hubListService.getApartmentList();
        // The request runs asynchronously, so this method returns before any callback runs.
        call.enqueue(callBack);
    }

    public Callback<ApartmentListResponse> callBack = new Callback<ApartmentListResponse>() {
        @Override
        public void onResponse(Call<ApartmentListResponse> call, Response<ApartmentListResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<ApartmentListResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
