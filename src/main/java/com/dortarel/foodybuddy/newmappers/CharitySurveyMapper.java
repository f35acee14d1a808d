/*
 * Fetches charity registration survey questions for a given role and passes the parsed response to
 * a listener supplied by the caller. getSurveyQuestions stores the listener, shows the shared
 * progress dialog and enqueues an asynchronous request. The reply arrives in the callback field,
 * which hides the dialog on every outcome. The listener is held in a field, so a later call
 * replaces the one that a pending callback will notify.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;
import com.dortarel.foodybuddy.retrofit.services.CharityServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CharitySurveyMapper {
    public Context mContext;
    public Preferences preferences;
    public SurveyListener surveyListener;

    public CharitySurveyMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void getSurveyQuestions(SurveyListener surveyListener, String role) {
        this.surveyListener = surveyListener;
        // The loading text is read through the application's current activity context, not through
        // mContext.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                .getString(R.string.loading_string));
        CharityServices services = SetUpRetrofit.createService(mContext, CharityServices.class);
        // The first query argument is fixed to "charity", and no access token is sent with this
        // request.
        services.getSurveyQuestions("charity", role).enqueue(callback);
    }

    public Callback<RegistrationSurvayResponse> callback = new Callback<RegistrationSurvayResponse>() {
        @Override
        public void onResponse(Call<RegistrationSurvayResponse> call, Response<RegistrationSurvayResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Only a 2xx reply reaches the listener; any other status code ends with the dialog
            // hidden and nothing reported.
            if (response.isSuccessful()) {
                surveyListener.onSuccess(response.body());
            }
        }

        @Override
        public void onFailure(Call<RegistrationSurvayResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport or parse failures go only to the application's error display, because
            // SurveyListener has no failure method.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface SurveyListener {
        void onSuccess(RegistrationSurvayResponse survayResponse);
    }
}
