/*
 * Registers a new user account through one of three server endpoints, showing a progress dialog
 * and logging the response time to analytics. createUser records the listener, starts a timer,
 * sets the account type from the application's isFoody flag and enqueues the matching call.
 * callBack hides the dialog, logs elapsed seconds, and passes the body to the listener on a 2xx
 * response or shows the HTTP message otherwise. The listener, timer and type live in fields, so
 * they reflect the latest createUser call.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.UserRegistrationResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserRegistrationMapper
{
    public OnCreateUserListener mOnGetDishesListener;
    public long responseTime;
    /**
     * Recomputed on every createUser call: "FOODY" when FoodyBuddyApplication.isFoody is true,
     * otherwise "BUDDY".
     */
    public String type;

    public void createUser(Context context, String name, String email, String mobile, String password,
        String referrer_mobile, String isVerified, OnCreateUserListener mOnGetDishesListener)
    {
        this.mOnGetDishesListener = mOnGetDishesListener;

        // The timer starts before the dialog and service setup, so the logged time includes that
        // setup as well as the request.
        responseTime = System.currentTimeMillis();
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.registering_user_string));

        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);

        if (FoodyBuddyApplication.isFoody)
        {
            type = "FOODY";
        }
        else
        {
            type = "BUDDY";
        }

        // isVerified picks the request: "1" (any case) sends only the mobile number and flag, "0"
        // sends full details plus the flag, and null or any other value sends full details without
        // the flag. Every branch adds "android" and the value 147.
        if (isVerified != null && isVerified.equalsIgnoreCase("1"))
        {
            userServices.createUser(mobile, isVerified, "android", String.valueOf(147)).enqueue(callBack);
        }
        else if (isVerified != null && isVerified.equalsIgnoreCase("0"))
        {
            userServices.createUser(name, email, mobile, password, type, referrer_mobile, isVerified,
                "android", String.valueOf(147)).enqueue(callBack);
        }
        else
        {
            userServices.createUser(name, email, mobile, password,
                type, referrer_mobile, "android", String.valueOf(147)).enqueue(callBack);
        }
    }

    public Callback<UserRegistrationResponse> callBack = new Callback<UserRegistrationResponse>()
    {
        @Override
        public void onFailure(Call<UserRegistrationResponse> call, Throwable t)
        {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<UserRegistrationResponse> call, Response<UserRegistrationResponse> response)
        {
            FoodyBuddyApplication.hideProgressDialog();

            responseTime = System.currentTimeMillis() - responseTime;

            HashMap<String, String> params = new HashMap<>();
            // e.g. 2050 ms becomes 2050 / 1000.0 = 2.05 and is logged as "2.05".
            params.put("Time in seconds", (float) (responseTime / 1000.0) + "");
            Analytics.logEvent("User registration response time", params);

            if (response.isSuccessful())
            {
                // status and errMsg are always empty strings from this class.
                mOnGetDishesListener.onSuccess(response.body(), "", "");
            }
            else
            {
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public interface OnCreateUserListener
    {
        void onSuccess(UserRegistrationResponse responseData, String status, String errMsg);
    }
}
