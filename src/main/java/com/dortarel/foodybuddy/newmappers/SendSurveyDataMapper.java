/*
 * Submits the user's survey answers together with their apartment's hub id. fetchData stores the
 * listener, shows a dialog and enqueues UserServices.sendSurveyData with the access token, the
 * answers and the hub id as a string. The callback closes the dialog and, on a 2xx reply, calls
 * the listener with no arguments. A network failure only closes the dialog, so neither the
 * listener nor the user hears of it.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.SendSurveyResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SendSurveyDataMapper {
    public Context mContext;
    public Preferences preferences;
    public SurveyListener surveyListener;

    public SendSurveyDataMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    /**
     * Needs saved apartment data, since its hub id is read during the call.
     */
    public void fetchData(SurveyListener surveyListener, String answers) {
        this.surveyListener = surveyListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // "" + turns the hub id into a String whatever its type. The arguments go in the order
        // token, answers, hub id.
        SetUpRetrofit.createService(mContext, UserServices.class).sendSurveyData(preferences.getAccessToken(), answers, ""+ preferences.getApartmentData().getHubId()).enqueue(callback);
    }

    public interface SurveyListener {

        void onSuccess();
    }

    public retrofit2.Callback<SendSurveyResponse> callback = new retrofit2.Callback<SendSurveyResponse>() {
        @Override
        public void onResponse(Call<SendSurveyResponse> call, Response<SendSurveyResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The listener gets no body. A non-2xx status closes the dialog and shows an error.
            if (response.isSuccessful()) {
                surveyListener.onSuccess();
            } else {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }

        }

        @Override
        public void onFailure(Call<SendSurveyResponse> call, Throwable t) {
            // No message is shown and the listener is not called, so the failure passes unnoticed
            // apart from the dialog closing.
            FoodyBuddyApplication.hideProgressDialog();
        }
    };
}
