/*
 * Sends the referrer's user id and the referral time together with the user's access token,
 * showing the shared progress dialog until the reply arrives. addShareInfo stores the listener in
 * a field that the shared callBack reads, so the listener set last receives the result. Any
 * successful status reaches the listener, even with a null body. An error status or a failure
 * shows a message instead, and the listener is not called.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.AddShareInfoResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Records who referred the newly verified user, and when. */
public class AddShareInfoMapper {
    public AddShareInfoListener listener;

    public interface AddShareInfoListener {
        void onSuccess(AddShareInfoResponse response);
    }

    public void addShareInfo(Context context, String referrerUserId, String referredTime, AddShareInfoListener listener) {
        this.listener = listener;
        // The dialog text comes from the current activity context kept by the application, not
        // from the context argument.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        // The referral time is passed on as the given text, and no format is checked here.
        Call<AddShareInfoResponse> call = userServices.addShareInfo(new Preferences(context).getAccessToken(), referrerUserId, referredTime);
        call.enqueue(callBack);
    }

    public Callback<AddShareInfoResponse> callBack = new Callback<AddShareInfoResponse>() {
        @Override
        public void onResponse(Call<AddShareInfoResponse> call, Response<AddShareInfoResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // No success flag is read: any 2xx status counts, and the body handed on may be null.
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AddShareInfoResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // On a network failure the listener is never called, so the caller gets no result.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
