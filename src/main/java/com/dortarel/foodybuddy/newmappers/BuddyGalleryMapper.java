/*
 * Loads a page of a buddy's liked images through a separate image API client and passes the parsed
 * result to a listener. fetchData records the listener, shows a progress dialog and enqueues the
 * call. The callback hides the dialog and calls onSuccess only for a successful HTTP response. An
 * HTTP error calls no listener method and shows nothing, while a network failure shows the error
 * message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.TrendingImageApiClient;
import com.dortarel.foodybuddy.retrofit.pojo.BuddyLikedImagesData;
import com.dortarel.foodybuddy.retrofit.services.TrendingImageService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BuddyGalleryMapper {

    public Context context;
    /**
     * Replaced on each fetchData call, so the most recent caller receives the reply.
     */
    public BuddyGalleryListener buddyGalleryListener;
    public Preferences preferences;

    public BuddyGalleryMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public Callback<BuddyLikedImagesData> callback = new Callback<BuddyLikedImagesData>() {
        @Override
        public void onFailure(Call<BuddyLikedImagesData> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }

        @Override
        public void onResponse(Call<BuddyLikedImagesData> call, Response<BuddyLikedImagesData> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                buddyGalleryListener.onSuccess(response.body());
            }
        }
    };

    public void fetchData(int buddyId, BuddyGalleryListener listener, int maxId) {
        this.buddyGalleryListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The service is built from TrendingImageApiClient rather than SetUpRetrofit, so the
        // request uses that client's own setup.
        TrendingImageService trendingImageService = TrendingImageApiClient.getClient(context).create(TrendingImageService.class);
        // buddyId and maxId go to the service unchanged, together with the stored access token.
        Call<BuddyLikedImagesData> call = trendingImageService.getSellerProfileLikedImages(preferences.getAccessToken(), buddyId, maxId);
        call.enqueue(callback);
    }

    public interface BuddyGalleryListener {
        void onSuccess(BuddyLikedImagesData buddyLikedImagesData);
    }
}
