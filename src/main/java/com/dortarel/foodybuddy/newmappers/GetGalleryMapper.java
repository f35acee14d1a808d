/*
 * Shows a loading dialog, requests the gallery with the stored access token and the caller's buddy
 * id, page, maxId and dishId, and queues the call with the shared callback. fetchData stores the
 * listener first, and the callback reads it when the response arrives. The dialog is hidden on
 * every outcome. Any successful HTTP response with a body goes whole to onSuccess. There is no
 * error method, so failures only show a toast or the retrofit error message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.GalleryResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches a page of a chef's photo gallery (page -1: all of it), optionally only the photos of one dish. */
public class GetGalleryMapper {
    public Context mContext;
    public Preferences preferences;
    /**
     * Replaced by each fetchData; a response is delivered to whichever listener was stored last.
     */
    public GetGalleryListener listener;

    public GetGalleryMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void fetchData(String buddyId, GetGalleryListener listener, int page, String maxId, String dishId) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // All arguments are forwarded exactly as given, with no checks or conversions.
        SetUpRetrofit.createService(mContext, UserServices.class).getGallery(preferences.getAccessToken(), buddyId, page, maxId, dishId).enqueue(callback);
    }

    public Callback<GalleryResponse> callback = new Callback<GalleryResponse>() {
        @Override
        public void onResponse(Call<GalleryResponse> call, Response<GalleryResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body());
            } else {
                // The toast carries the HTTP reason phrase; the listener is not called on this
                // path.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<GalleryResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface GetGalleryListener {
        void onSuccess(GalleryResponse galleryResponse);
    }
}
