/*
 * Calls the updateFirstTimeBuddy endpoint of UserServices, with the stored access token as its
 * only argument. The caller supplies no listener, so results are visible only through
 * application-level UI. The shared callback hides the progress dialog on every outcome. It shows a
 * toast for a non-2xx reply and the throwable's message for a transport failure. A 2xx reply
 * causes no further action.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateFirstTimeBuddyMapper {
    public Context context;
    public Preferences preferences;

    public UpdateFirstTimeBuddyMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void updateFirstTimeBuddy() {
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        Call<PhotoLikeResponse> call = userServices.updateFirstTimeBuddy(preferences.getAccessToken());
        call.enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            // The dialog is hidden on every reply, although updateFirstTimeBuddy itself never
            // shows one.
            FoodyBuddyApplication.hideProgressDialog();
            if (!response.isSuccessful()) {
                // This toast overload takes the mapper's own context, unlike the single-argument
                // showToast used in SubmitSpinScoreMapper.
                FoodyBuddyApplication.showToast(context, response.message());
            }
        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface UpdateFirstTimrBuddyListener {
        void onSuccess();
    }
}
