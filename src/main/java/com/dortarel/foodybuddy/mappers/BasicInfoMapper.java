/*
 * Requests the user's basic info with the stored access token. On success it first writes the
 * delivery charges, dish types and addresses it carries into local storage, then notifies the
 * listener. getBasicInfo must run before any response arrives, since it sets both the listener and
 * the context that callBack uses for those writes. No progress dialog is shown. A failed status
 * shows a toast and a network failure shows the error text; neither calls the listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.DeliveryChargeOperations;
import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.db.operations.UserAddressOperations;
import com.dortarel.foodybuddy.gson.BasicInfoData;
import com.dortarel.foodybuddy.gson.BasicInfoResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the signed-in user's basic info (name, e-mail, hubs, proofs, app settings). */
public class BasicInfoMapper {
    public BasicInfoListener mBasicInfoListener;

    public interface BasicInfoListener {
        void onSuccess(BasicInfoResponse basicInfoResponse);
    }

    /**
     * Kept for the callback, which builds the storage operation objects and a fresh Preferences
     * from it only after the response arrives.
     */
    public Context context;

    public void getBasicInfo(Context context, BasicInfoListener basicInfoListener) {
        this.mBasicInfoListener = basicInfoListener;
        this.context = context;
        SetUpRetrofit.createService(context, UserServices.class)
                .getBasicInfo(new Preferences(context).getAccessToken()).enqueue(callBack);
    }

    public Callback<BasicInfoResponse> callBack = new Callback<BasicInfoResponse>() {
        @Override
        public void onResponse(Call<BasicInfoResponse> call, Response<BasicInfoResponse> response) {
            if (response.isSuccessful() && response.body() != null) {
                BasicInfoData data = response.body().getData();
                // A successful body whose data is null still reaches the listener below, just
                // without any local writes.
                if (data != null) {
                    // The screens read the delivery charges, addresses and dish categories from the local cache.
                    if (data.getDeliveryChargesList() != null) {
                        new DeliveryChargeOperations(context).saveDeliveryCharges(data.getDeliveryChargesList());
                    }
                    if (data.getDishTypes() != null) {
                        new FilterDishTypeOperations(context).saveDishTypes(data.getDishTypes());
                    }
                    if (data.getAddresses() != null) {
                        // Addresses are saved under the user id that Preferences holds at response
                        // time, not at request time.
                        new UserAddressOperations(context).saveAddresses(new Preferences(context).getUserID(), data.getAddresses());
                    }
                }
                // The listener receives the whole response body, not just the data part that was
                // cached.
                mBasicInfoListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<BasicInfoResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
