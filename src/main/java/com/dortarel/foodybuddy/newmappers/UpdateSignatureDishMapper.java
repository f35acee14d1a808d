/*
 * Sends a signature-dish request for a dish id through DishesServices and reports the reply to a
 * listener. updateSignatureDish saves the listener and shows a loading dialog whose text comes
 * from the current activity's resources. It then enqueues the shared callback with the access
 * token and dish id. The callback hides the dialog first in every branch. It then calls the
 * listener on a 2xx reply, or otherwise passes the HTTP reason phrase or the throwable message to
 * showRetrofitErrorResponse.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.CuisineData;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UpdateSignatureDishMapper {
    public Context mContext;
    public UpdateSignatureDishListener updateSignatureDishListener;
    public Preferences preferences;
    public List<CuisineData> cuisines;

    public UpdateSignatureDishMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    /**
     * dishId must be non-null because toString() is called on it; for a String this returns the
     * same text, so "42" is sent as "42".
     */
    public void updateSignatureDish(UpdateSignatureDishListener updateSignatureDishListener, String dishId) {
        this.updateSignatureDishListener = updateSignatureDishListener;
        // getCurrentActivityContext() must return non-null here, because getString is called on
        // its result directly.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        DishesServices cuisineServices = SetUpRetrofit.createService(mContext, DishesServices.class);
        Call<PhotoLikeResponse> call = cuisineServices.addSignatureDish(preferences.getAccessToken(), dishId.toString());
        call.enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                updateSignatureDishListener.onSuccess(response.body());
            } else {
                // Unlike the other mappers, a non-2xx reason phrase goes through
                // showRetrofitErrorResponse rather than showToast.
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }
        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface UpdateSignatureDishListener {
        void onSuccess(PhotoLikeResponse photoLikeResponse);
    }
}
