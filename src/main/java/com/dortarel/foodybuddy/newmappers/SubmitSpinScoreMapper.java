/*
 * Sends a spin score to the user service and reports the parsed reply to a listener supplied by
 * the caller. submitScore stores the listener, shows the application's progress dialog and
 * enqueues the request with the shared addAddressCallBack field. That callback later hides the
 * dialog and then either calls the listener or shows a message. The listener lives in an instance
 * field that is read only when the reply arrives. So a second submitScore on the same instance,
 * made before the first reply, sends both replies to the newer listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddAddressResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SubmitSpinScoreMapper {
    public Context context;
    public SubmitSpinScoreMapper.OnSubmitScoreListener mOnSubmitScoreListener;
    public Preferences preferences;

    public SubmitSpinScoreMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void submitScore(String score, OnSubmitScoreListener mOnSubmitScoreListener) {
        this.mOnSubmitScoreListener = mOnSubmitScoreListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.adding_address_string));
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        // The access token is read from Preferences each time a score is submitted, so every
        // request carries the value stored at that moment.
        userServices.submitSpinScore(preferences.getAccessToken(), score).enqueue(addAddressCallBack);
    }

    public Callback<AddAddressResponse> addAddressCallBack = new Callback<AddAddressResponse>() {
        @Override
        public void onResponse(Call<AddAddressResponse> call, Response<AddAddressResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Only a 2xx status reaches the listener. Any other status shows a toast with the HTTP
            // reason phrase, and the listener is not called.
            if (response.isSuccessful()) {
                mOnSubmitScoreListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AddAddressResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };


    public interface OnSubmitScoreListener {
        void onSuccess(AddAddressResponse addAddressResponse);
    }
}
