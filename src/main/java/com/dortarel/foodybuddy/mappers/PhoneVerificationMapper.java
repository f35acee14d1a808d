/*
 * Verifies a user's phone number through one of two request forms that share a single callback.
 * One form takes a user id, customer-care flag, version code and platform; the other takes a
 * country code, mobile number, location and referral code. Each overload stores the listener,
 * shows a progress dialog unless the splash screen is active, and enqueues the call. The callback
 * repeats the splash check before hiding the dialog, then hands the body to the last stored
 * listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.PhoneVerificationResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class PhoneVerificationMapper {
    public OnUserVerifyListener mOnVerifyListener;

    public interface OnUserVerifyListener {
        void onSuccess(PhoneVerificationResponse verificationResponse, String countryCode, String contact);
    }

    public void verifyUser(Context context, String userId, String phoneNumber, String customerCareEnabled, String versionCode, String platform,
                           OnUserVerifyListener mOnVerifyListener) {

        this.mOnVerifyListener = mOnVerifyListener;
        // The callback reads this flag again when the response arrives, not the value seen here.
        // The dialog is shown and hidden only when the flag is false at each of those moments.
        if (!FoodyBuddyApplication.inSplashScreen) {
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                    .getString(R.string.verifying_user_string));
        }
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<PhoneVerificationResponse> call = userServices
                .verifyUser(userId, phoneNumber, customerCareEnabled, versionCode, platform);
        call.enqueue(callBack);
    }

    public void verifyUser(Context context, String cc, String mobile, String longLat,String referralCode,
                           OnUserVerifyListener mOnVerifyListener) {
        this.mOnVerifyListener = mOnVerifyListener;
        if (!FoodyBuddyApplication.inSplashScreen) {
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                    .getString(R.string.verifying_user_string));
        }
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<PhoneVerificationResponse> call = userServices
                .verifyUserNewRegistrationFlow(cc, mobile, longLat,referralCode,"");
        call.enqueue(callBack);
    }

    public Callback<PhoneVerificationResponse> callBack = new Callback<PhoneVerificationResponse>() {
        @Override
        public void onResponse(Call<PhoneVerificationResponse> call,
                               Response<PhoneVerificationResponse> response) {
            if (!FoodyBuddyApplication.inSplashScreen) {
                FoodyBuddyApplication.hideProgressDialog();
            }
            if (response.isSuccessful()) {
                  // The country-code and contact arguments are always empty here; the listener
                  // signature carries them, but this mapper fills neither.
                  mOnVerifyListener.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<PhoneVerificationResponse> call, Throwable t) {
            if (!FoodyBuddyApplication.inSplashScreen) {
                FoodyBuddyApplication.hideProgressDialog();
            }
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };


}
