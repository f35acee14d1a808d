/*
 * Saves a buddy's notes for a recipe, using an access token read through the Preferences built
 * when the mapper is constructed. postData stores the listener and enqueues the request without
 * showing a dialog. The callback hides the progress dialog and calls the listener's argument-less
 * onSuccess on a successful status. Otherwise it shows the reason phrase or the exception message
 * through the Retrofit error display.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.SaveBuddyNotesResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;
import com.dortarel.foodybuddy.utils.CustomLog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SaveBuddyNotesMapper {
    public Context mContext;
    public SaveBuddyNotesListener saveBuddyNotesListener;
    /**
     * Built once in the constructor; the token is requested from it on each postData call.
     */
    public Preferences preferences;

    public interface SaveBuddyNotesListener {
        void onSuccess();
    }

    public SaveBuddyNotesMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void postData(SaveBuddyNotesListener saveBuddyNotesListener, String buddyId, String notes, String recipeId) {
        this.saveBuddyNotesListener = saveBuddyNotesListener;
        BuddyServices buddyServices = SetUpRetrofit.createService(mContext, BuddyServices.class);
        // Token first, then buddy id, notes and recipe id, sent as given.
        Call<SaveBuddyNotesResponse> call  = buddyServices.saveBuddyNotes(preferences.getAccessToken(),buddyId,notes,recipeId);
        call.enqueue(callback);
    }

    public Callback<SaveBuddyNotesResponse> callback = new Callback<SaveBuddyNotesResponse>() {
        @Override
        public void onResponse(Call<SaveBuddyNotesResponse> call, Response<SaveBuddyNotesResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Only a successful HTTP response reaches the listener as onSuccess.
            if (response.isSuccessful()) {
                saveBuddyNotesListener.onSuccess();
            } else {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }
        }

        @Override
        public void onFailure(Call<SaveBuddyNotesResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Both the exception's string form and its message are logged before the message is
            // shown.
            CustomLog.e("Sam >>>", "exception : " + t);
            CustomLog.e("Sam >>>", "exception : " + t.getMessage());
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
