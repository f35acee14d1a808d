/*
 * Shows a loading dialog and requests the planner preferences with a caller-supplied token,
 * queuing the call with the shared callback. PreferenceDish stores the listener first, and the
 * callback hides the dialog on every outcome. Only a successful reply with a true flag and
 * non-null data reaches onSuccess. The listener has no error method. HTTP errors and network
 * failures show a message, while a 200 reply with a false flag or no data ends with no callback
 * and no message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.PreeferenceData;
import com.dortarel.foodybuddy.retrofit.responses.PreferenceFilterResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the user's weekly-planner preferences. */
public class PreferenceFilterMapper {
    public Context mContext;
    /**
     * Replaced by each PreferenceDish call; only onSuccess is ever invoked on it.
     */
    public PreferenceListener listener;

    public PreferenceFilterMapper(@NonNull Context context) {
        this.mContext = context;
    }

    public void PreferenceDish(PreferenceListener listener, String token) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, FoodyServices.class).getPreferences(token).enqueue(callback);
    }

    public Callback<PreferenceFilterResponse> callback = new Callback<PreferenceFilterResponse>() {
        @Override
        public void onResponse(Call<PreferenceFilterResponse> call, Response<PreferenceFilterResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            PreferenceFilterResponse body = response.body();
            // All three checks must hold before getData is passed, since onSuccess is the only
            // signal the caller gets.
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                listener.onSuccess(body.getData());
            } else if (!response.isSuccessful()) {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<PreferenceFilterResponse> call, Throwable t) {
            // The dialog is hidden before the error is shown, matching the response path.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface PreferenceListener {
        void onSuccess(PreeferenceData preeferenceData);
    }
}
