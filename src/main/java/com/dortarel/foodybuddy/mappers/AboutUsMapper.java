/*
 * Loads the about-us reply once per call. aboutUs stores the listener, opens the shared progress
 * dialog and enqueues the request with the shared callBack. The callback closes the dialog and
 * then either hands a non-null body to the stored listener or shows the status text or failure
 * message. Because the listener lives in a field, a second call made before the first reply sends
 * both replies to the newer listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.AboutUsResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the about-us and terms-of-service texts. */
public class AboutUsMapper {
    public AboutUsListener mAboutUsListener;

    public interface AboutUsListener {
        void onSuccess(AboutUsResponse aboutUsResponse);
    }

    public void aboutUs(Context context, AboutUsListener aboutUsListener) {
        this.mAboutUsListener = aboutUsListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        SetUpRetrofit.createService(context, UserServices.class).aboutUs().enqueue(callBack);
    }

    public Callback<AboutUsResponse> callBack = new Callback<AboutUsResponse>() {
        @Override
        public void onResponse(Call<AboutUsResponse> call, Response<AboutUsResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // A reply with a body is passed on without checking its success flag, so the listener
            // has to check it.
            if (response.isSuccessful() && response.body() != null) {
                mAboutUsListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AboutUsResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
