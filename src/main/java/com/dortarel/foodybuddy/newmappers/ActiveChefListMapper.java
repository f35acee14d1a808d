/*
 * Loads the list of active chefs for the hub ID stored in preferences, authenticated with the
 * stored access token. fetchData keeps the listener and enqueues the call, and callback reports
 * back. It never shows a progress dialog itself but hides one on failure or on a non-2xx reply,
 * which closes a dialog opened by the caller. On a 2xx reply it leaves the dialog to the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.ActiveChefListResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ActiveChefListMapper
{
    public Context mContext;
    public ActiveChefListListener activeChefListListener;
    /**
     * Created once in the constructor; the hub ID and token are read from it on every fetchData
     * call.
     */
    public Preferences preferences;

    public ActiveChefListMapper(@NonNull Context context)
    {
        this.mContext = context;
        preferences = new Preferences(mContext);
    }

    public void fetchData(ActiveChefListListener activeChefListListener)
    {
        this.activeChefListListener = activeChefListListener;

        UserServices userServices = SetUpRetrofit.createService(mContext, UserServices.class);

        Call<ActiveChefListResponse> activeChefListResponseCall =
            userServices.getActiveChefListResponse(preferences.getHubID(), preferences.getAccessToken());
        activeChefListResponseCall.enqueue(callback);
    }

    public Callback<ActiveChefListResponse> callback = new Callback<ActiveChefListResponse>()
    {
        @Override
        public void onFailure(Call<ActiveChefListResponse> call, Throwable t)
        {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // An empty response object goes to the listener, so the caller's success path runs
            // with no data instead of waiting forever.
            activeChefListListener.onSuccess(new ActiveChefListResponse());

            FoodyBuddyApplication.hideProgressDialog();
        }

        @Override
        public void onResponse(Call<ActiveChefListResponse> call, Response<ActiveChefListResponse> response)
        {
            if (response.isSuccessful())
            {
                // The dialog is not hidden here; the listener is expected to do it.
                activeChefListListener.onSuccess(response.body());
            }
            else
            {
                // A non-2xx reply hides the dialog but does not notify the listener.
                FoodyBuddyApplication.hideProgressDialog();
            }
        }
    };

    public interface ActiveChefListListener
    {
        void onSuccess(ActiveChefListResponse activeChefListResponse);
    }
}
