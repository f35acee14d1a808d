/*
 * Asks the server to resend an OTP to a mobile number. getResendOTPDetails stores the listener,
 * shows a progress dialog and enqueues the request. The shared callback hides the dialog on every
 * outcome. It then passes the body to the stored listener, shows the HTTP reason phrase, or shows
 * the transport error.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ResendOTPResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ResendOTPMapper {
    public OnGetOTPDetailsListener mOnGetOTPDetailsListener;

    public interface OnGetOTPDetailsListener {
        void onSuccess(ResendOTPResponse resendOTPResponse, String countryCode, String contact);
    }


    public void getResendOTPDetails(Context context, String mobileNumber, OnGetOTPDetailsListener mOnGetOTPDetailsListener) {

        // Kept in a field because the callback is created once per mapper. A second request made
        // before the first is answered sends both replies to the new listener.
        this.mOnGetOTPDetailsListener = mOnGetOTPDetailsListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.resending_otp_string));
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<ResendOTPResponse> call = userServices
                .resendOTP(mobileNumber);
        call.enqueue(callBack);
    }

    public Callback<ResendOTPResponse> callBack = new Callback<ResendOTPResponse>() {
        @Override
        public void onResponse(Call<ResendOTPResponse> call,
                               Response<ResendOTPResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // The country-code and contact arguments are always empty strings from this
                // mapper.
                mOnGetOTPDetailsListener.onSuccess(response.body(), "", "");
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<ResendOTPResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
