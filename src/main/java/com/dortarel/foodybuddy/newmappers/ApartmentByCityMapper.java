/*
 * Fetches the apartment list grouped by city, either in full or filtered by a search key, and
 * hands the parsed response to a listener. Both overloads store the listener in a shared field and
 * enqueue the same callback. That callback hides the progress dialog, passes a successful body to
 * onSuccess and shows a toast for HTTP errors. A network failure shows the error message and never
 * reaches the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.ApartmentBYcityResponse;
import com.dortarel.foodybuddy.retrofit.services.HubListService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApartmentByCityMapper {

    /**
     * Overwritten by each request, so the latest caller receives whichever reply arrives.
     */
    public OnGetApartmentListByCityListener mOnApartmentListListener;

    public Callback<ApartmentBYcityResponse> appartmentListCallBack = new Callback<ApartmentBYcityResponse>() {
        @Override
        public void onFailure(Call<ApartmentBYcityResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<ApartmentBYcityResponse> call, Response<ApartmentBYcityResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                mOnApartmentListListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public void getApartmentList(Context context, OnGetApartmentListByCityListener listener) {

        this.mOnApartmentListListener = listener;

        // The dialog text is read through the current activity's context rather than the one
        // passed in.
        FoodyBuddyApplication.showProgressDialog(
                FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.please_wait_string));
        SetUpRetrofit.createService(context, HubListService.class).getApartmentByCityList().enqueue(appartmentListCallBack);
    }

    /**
     * Unlike the unfiltered overload, this one opens no progress dialog, although the callback
     * still calls hideProgressDialog when the reply arrives.
     */
    public void getApartmentList(Context context, OnGetApartmentListByCityListener listener, String searchKey) {

        this.mOnApartmentListListener = listener;

        SetUpRetrofit.createService(context, HubListService.class)
                .getApartmentByCityListSearch(searchKey).enqueue(appartmentListCallBack);
    }

    public interface OnGetApartmentListByCityListener {
        void onSuccess(ApartmentBYcityResponse response);
    }

}
