/*
 * Fetches trending dish image data through TrendingImageApiClient rather than SetUpRetrofit and
 * passes it to a listener. fetchData stores the listener and enqueues the shared callback with the
 * stored access token. A 2xx reply hands its body to onSuccess. A transport failure shows the
 * error text and then calls onSuccess with a newly constructed TrendingDishImageData. The listener
 * therefore receives onSuccess in both of those cases and must handle a default-constructed
 * object.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingDishImageData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingDishImageMapper {
    public Preferences preferences;
    public Context context;
    public TrendingDishListListener listener;


    public TrendingDishImageMapper(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    public void fetchData(TrendingDishListListener listener) {
        this.listener = listener;
        Call<TrendingDishImageData> call = TrendingImageApiClient.getClient(context).create(TrendingImageService.class)
                .getTrendingDishImageData(preferences.getAccessToken());

        call.enqueue(callback);

    }

    public Callback<TrendingDishImageData> callback = new Callback<TrendingDishImageData>() {
        @Override
        public void onResponse(Call<TrendingDishImageData> call, Response<TrendingDishImageData> response) {
            if (response.isSuccessful()) {
                listener.onSuccess(response.body());
            } else {
                // A non-2xx reply only hides the progress dialog, and the listener receives
                // nothing.
                FoodyBuddyApplication.hideProgressDialog();
            }
        }

        @Override
        public void onFailure(Call<TrendingDishImageData> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // The listener is called before the dialog is hidden, so any work it does runs while
            // the dialog is still showing.
            listener.onSuccess(new TrendingDishImageData());
            FoodyBuddyApplication.hideProgressDialog();
        }
    };

    public interface TrendingDishListListener {
        void onSuccess(TrendingDishImageData trendingDishImageData);
    }
}
