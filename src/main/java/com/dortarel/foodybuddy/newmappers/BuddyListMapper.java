/*
 * Fetches the chefs offering a dish, narrowed either by city or by cuisine, and reports the chef
 * list or a flagged error to a listener. Both overloads store the listener, show a progress dialog
 * and enqueue the same callback, which hides the dialog and decides the outcome. onSuccess needs
 * an HTTP success, a true success flag and a non-empty list. Otherwise onError receives true when
 * the server replied with a failure flag or no chefs. It receives false when the HTTP status was
 * an error or the network request failed.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Chef;
import com.dortarel.foodybuddy.retrofit.responses.BuddyListResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyListMapper {


    public Preferences preferences;

    public BuddyListMapper(@NonNull Context context) {
        this.mContext = context;
        preferences = new Preferences(context);
    }

    public Context mContext;
    public BuddyListListener buddyListListener;


    public Callback<BuddyListResponse> callback = new Callback<BuddyListResponse>() {
        @Override
        public void onFailure(Call<BuddyListResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // false marks a failed request, as opposed to a server reply that carried no chefs.
            buddyListListener.onError(false);
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<BuddyListResponse> call, Response<BuddyListResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                BuddyListResponse buddyListResponse = response.body();
                if (buddyListResponse.getSuccess()) {
                    if (buddyListResponse.getData() != null && !buddyListResponse.getData().isEmpty()) {
                        buddyListListener.onSuccess(buddyListResponse.getData());
                    } else {
                        // A successful reply with a null or empty list is reported the same way as
                        // a false success flag.
                        buddyListListener.onError(true);
                    }
                } else {
                    buddyListListener.onError(true);
                }
            } else {
                // An HTTP error status also passes false, and the response message is shown as a
                // toast as well.
                buddyListListener.onError(false);
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    /**
     * Sends the city id with "0" in the cuisine slot of the service call.
     */
    public void fetchBuddyList(BuddyListListener listener, String dishId,String cityId) {
        this.buddyListListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).
                fetchBuddyList(dishId, preferences.getAccessToken(), cityId,"0").enqueue(callback);
    }

    /**
     * Sends the cuisine id with "0" in the city slot of the same service call.
     */
    public void fetchBuddyList(BuddyListListener listener, String dishId,String cityId,String cuisineId) {
        this.buddyListListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).
                fetchBuddyList(dishId, preferences.getAccessToken(),"0",cuisineId).enqueue(callback);
    }


    public interface BuddyListListener {
        void onSuccess(List<Chef> chefList);

        /**
         * true means the server answered but had no usable list; false means the request itself
         * did not succeed.
         */
        void onError(boolean isServerError);
    }

}
