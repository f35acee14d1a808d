/*
 * Loads registration survey data for the signed-in user. Both fetchData overloads store the
 * listener, show a loading dialog and call getSurveyData with the saved access token. One uses the
 * fixed survey id "1" and the other a caller-supplied id. They share one callback that closes the
 * dialog and hands a successful body to the stored listener, so the listener only ever hears of
 * success.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.RegistrationSurvayResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RegistrationSurveyMapper {
    public Context mContext;
    public Preferences preferences;
    public SurveyListener surveyListener;
    public RegistrationSurveyMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    /**
     * Sends survey id "1", which behaves the same as calling the two-argument overload with "1".
     */
    public void fetchData(SurveyListener surveyListener) {
        this.surveyListener = surveyListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, UserServices.class).getSurveyData(preferences.getAccessToken(), "1").enqueue(callback);
    }

    /**
     * surveyId goes to the service unchanged.
     */
    public void fetchData(SurveyListener surveyListener, String surveyId) {
        this.surveyListener = surveyListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, UserServices.class).getSurveyData(preferences.getAccessToken(), surveyId).enqueue(callback);
    }

    public interface SurveyListener {

        void onSuccess(RegistrationSurvayResponse pastOrder);
    }

    /**
     * Reads surveyListener when the reply arrives, so the listener from the most recent fetchData
     * call receives it.
     */
    public retrofit2.Callback<RegistrationSurvayResponse> callback = new retrofit2.Callback<RegistrationSurvayResponse>() {
        @Override
        public void onResponse(Call<RegistrationSurvayResponse> call, Response<RegistrationSurvayResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // There is no else branch. A non-2xx reply only closes the dialog, with no message and
            // no listener call.
            if (response.isSuccessful()) {
                surveyListener.onSuccess(response.body());
            }

        }

        @Override
        public void onFailure(Call<RegistrationSurvayResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // The listener is not called on a network failure. Only the error message is shown.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
