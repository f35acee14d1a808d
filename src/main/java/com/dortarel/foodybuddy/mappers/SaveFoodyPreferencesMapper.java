/*
 * Posts the user's food preferences with the stored access token and tells the listener when the
 * server accepts them. The preferences are cuisines, diet, spice level, allergies and favourite
 * dish. saveFoodyPrefs stores the listener, shows a loading dialog and enqueues the call on the
 * shared callback, which hides the dialog on every outcome. The response body is never read, so
 * any 2xx status counts as success whatever its content.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.GenericResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;
import com.dortarel.foodybuddy.utils.CustomLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveFoodyPreferencesMapper {
    public Context mContext;
    public SaveFoodyPreferencesListener saveFoodyPreferencesListener;
    /**
     * Created from the constructor's context; the access token is requested from it on each save.
     */
    public Preferences preferences;

    public interface SaveFoodyPreferencesListener {
        void onSuccess();
    }

    public SaveFoodyPreferencesMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void saveFoodyPrefs(SaveFoodyPreferencesListener saveFoodyPreferencesListener, String cuisines, String diet, String spiceLevel,
                               String allergies, String favoriteDish) {
        this.saveFoodyPreferencesListener = saveFoodyPreferencesListener;
        // The dialog text is looked up through the current activity context rather than mContext.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.loading_string));
        FoodyServices foodyServices = SetUpRetrofit.createService(mContext, FoodyServices.class);
        // The five preference strings follow the token in this fixed order and are sent exactly as
        // the caller passed them.
        Call<GenericResponse> call  = foodyServices.postFoodyPreferences(preferences.getAccessToken(),cuisines,diet,spiceLevel,allergies,favoriteDish);
        call.enqueue(callback);
    }

    public Callback<GenericResponse> callback = new Callback<GenericResponse>() {
        @Override
        public void onResponse(Call<GenericResponse> call, Response<GenericResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The listener gets onSuccess only for successful HTTP responses. Error statuses and
            // transport failures skip it and show an error instead.
            if(response.isSuccessful())
                saveFoodyPreferencesListener.onSuccess();
            else
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
        }

        @Override
        public void onFailure(Call<GenericResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // The exception is logged twice, once as its string form and once as its message,
            // before the message is displayed.
            CustomLog.e("Sam >>>", "exception : " + t);
            CustomLog.e("Sam >>>", "exception : " + t.getMessage());
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
