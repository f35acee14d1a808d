/*
 * Sends an independent-house address to the server and returns the result to a listener.
 * addAddress shows a verifying dialog unless the app is on the splash screen, reorders its
 * arguments into the service call and enqueues it. callBack hides the dialog under the same
 * splash-screen check, then passes the body to the listener on a 2xx reply or toasts the HTTP
 * message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.IndependentAddressResponse;
import com.dortarel.foodybuddy.retrofit.services.IndependentKitchenServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class AddIndependentHouseMapper
{
    public Context mContext;
    public OnAddAddressListener onAddAddressListener;

    public AddIndependentHouseMapper(Context context)
    {
        this.mContext = context;
    }

    public void addAddress(String column_type, String column_name, String column_cost, String column_currency,
        String column_coin, String column_age, String column_other, String column_new_date, String token,
        String latLng, String column_extra, OnAddAddressListener onAddAddressListener)
    {
        this.onAddAddressListener = onAddAddressListener;

        // The callbacks read inSplashScreen again when they run rather than remembering the value
        // from here, so show and hide follow the flag's state at each moment.
        if (!FoodyBuddyApplication.inSplashScreen)
        {
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.verifying_user_string));
        }

        // The service expects the arguments in a different order than this method takes them
        IndependentKitchenServices independentKitchenServices =
            SetUpRetrofit.createService(mContext, IndependentKitchenServices.class);
        // The service receives type, name, cost, age, other, new_date, currency, latLng, coin,
        // token, extra; currency and coin are moved later in the list than in this method's
        // signature.
        independentKitchenServices.addAddress(column_type, column_name, column_cost,
            column_age, column_other, column_new_date, column_currency, latLng, column_coin, token, column_extra)
            .enqueue(callBack);
    }

    public Callback<IndependentAddressResponse> callBack = new Callback<IndependentAddressResponse>()
    {
        @Override
        public void onFailure(Call<IndependentAddressResponse> call, Throwable t)
        {
            if (!FoodyBuddyApplication.inSplashScreen)
            {
                FoodyBuddyApplication.hideProgressDialog();
            }
            // The error is shown even on the splash screen, where no dialog was opened.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<IndependentAddressResponse> call, Response<IndependentAddressResponse> response)
        {
            if (!FoodyBuddyApplication.inSplashScreen)
            {
                FoodyBuddyApplication.hideProgressDialog();
            }

            if (response.isSuccessful())
            {
                // status and errMsg are always empty strings from this class.
                onAddAddressListener.onSuccess(response.body(), "", "");
            }
            else
            {
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public interface OnAddAddressListener
    {
        void onSuccess(IndependentAddressResponse responseData, String status, String errMsg);
    }
}
