/*
 * Fetches a user's profile from the server with the stored access token, showing a progress dialog
 * while it runs and logging how long the reply took. getUserProfile stores the listener, picks the
 * dialog text, records a start time and enqueues the call. callBack later hides the dialog, turns
 * the start time into elapsed time and reports it, then either passes the body to the listener or
 * shows the HTTP message. The listener and the timer are instance fields shared with callBack, so
 * they always hold the values of the most recent getUserProfile call.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;
import com.dortarel.foodybuddy.ui.DashBoardActivity;

import java.util.HashMap;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserProfileMapper
{
    public OnGetUserProfileListener mOnGetUserProfileListener;
    /**
     * Holds the start timestamp in milliseconds until a response arrives, then the elapsed
     * milliseconds.
     */
    public long profileResponseTime;

    public void getUserProfile(Context context, boolean isProfile, String user_db_id, String hub_db_id,
        OnGetUserProfileListener mOnGetUserProfileListener, String usertype)
    {
        this.mOnGetUserProfileListener = mOnGetUserProfileListener;

        // forUserVerification works as a one-shot switch: when set, a generic wait message is
        // shown and the flag is cleared, so the next call falls back to the profile or settings
        // text chosen by isProfile.
        if (!DashBoardActivity.forUserVerification)
        {
            if (isProfile)
            {
                FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_profile_string));
            }
            else
            {
                FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_settings_string));
            }
        }
        else
        {
            DashBoardActivity.forUserVerification = false;
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.please_wait_string));
        }

        // The token is read from preferences built on the current activity's context, not on the
        // context passed in.
        Preferences preferences = new Preferences(FoodyBuddyApplication.getCurrentActivityContext());

        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<UserProfileResponse> userProfileResponseCall = userServices.getUserProfile(user_db_id, preferences.getAccessToken(), hub_db_id, usertype);
        // The timestamp is taken just before enqueue, so the logged figure covers the network
        // round trip up to callback dispatch.
        profileResponseTime = System.currentTimeMillis();
        userProfileResponseCall.enqueue(callBack);
    }

    public Callback<UserProfileResponse> callBack = new Callback<UserProfileResponse>()
    {
        @Override
        public void onFailure(Call<UserProfileResponse> call, Throwable t)
        {
            // On a transport failure nothing is timed or logged and the listener is not called.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<UserProfileResponse> call, Response<UserProfileResponse> response)
        {
            FoodyBuddyApplication.hideProgressDialog();
            profileResponseTime = System.currentTimeMillis() - profileResponseTime;

            HashMap<String, String> params = new HashMap<>();
            // Converts milliseconds to seconds as text, e.g. 1534 ms gives 1534 / 1000.0 = 1.534,
            // sent as "1.534".
            params.put("Time in seconds", (float) (profileResponseTime / 1000.0) + "");
            Analytics.logEvent("Buddy profile response time", params);

            // Only 2xx responses reach the listener; status and errMsg are always passed as empty
            // strings.
            if (response.isSuccessful())
            {
                mOnGetUserProfileListener.onSuccess(response.body(), "", "");
            }
            else
            {
                FoodyBuddyApplication.showToast(response.message());
            }
        }
    };

    public interface OnGetUserProfileListener
    {
        void onSuccess(UserProfileResponse responseData, String status, String errMsg);
    }
}
