/*
 * Fetches a foody's saved preferences. The constructor captures the context and a Preferences
 * instance, and fetchData stores the listener, shows the progress dialog and sends the access
 * token with the foody id. Unlike the simpler mappers, the listener hears of every outcome:
 * onSuccess with the data part, or onFaliure for anything else. The dialog is always hidden before
 * the listener runs.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferences;
import com.dortarel.foodybuddy.retrofit.responses.FoodySavedPreferencesData;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the preferences a foody has saved (meal times, additional preferences, cuisines). */
public class FetchFoodyPreferencesMapper {
    public Context mContext;
    public Preferences preferences;
    public FoodyPreferencesListener listener;

    public interface FoodyPreferencesListener {
        void onSuccess(FoodySavedPreferencesData foodySavedPreferencesData);

        /**
         * Called on an HTTP error, a missing body, a body whose own success flag is false, and a
         * network failure. It carries no reason, so callers cannot tell these cases apart.
         */
        void onFaliure();
    }

    public FetchFoodyPreferencesMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void fetchData(FoodyPreferencesListener listener, String foodyId) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        FoodyServices foodyServices = SetUpRetrofit.createService(mContext, FoodyServices.class);
        Call<FoodySavedPreferences> call = foodyServices.getFoodyPrefs(preferences.getAccessToken(), foodyId);
        call.enqueue(callback);
    }

    public Callback<FoodySavedPreferences> callback = new Callback<FoodySavedPreferences>() {
        @Override
        public void onResponse(Call<FoodySavedPreferences> call, Response<FoodySavedPreferences> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // A 2xx status is not enough; the body's own success flag must also be true.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                // The data part may still be null here; it is passed on without a check.
                listener.onSuccess(response.body().getData());
            } else {
                listener.onFaliure();
            }
        }

        @Override
        public void onFailure(Call<FoodySavedPreferences> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // A network failure shows the error text and then also calls onFaliure, so the caller
            // can still react.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onFaliure();
        }
    };
}
