/*
 * Sends a like or unlike for one photo with the stored access token, after keeping photoId,
 * isLiked and position in fields. On success the shared callback echoes those three fields back,
 * so the listener learns which item to update without the response carrying them. Each call
 * overwrites the fields, and the callback reads them only when the answer arrives, so it echoes
 * the values of the latest call.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.FeedServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Likes ("1") or unlikes ("0") a photo; on success the listener gets the photo id, flag and position back. */
public class LikePhotoMapper {
    public Context context;
    public Preferences preferences;
    public LikePhotoListener listener;
    public String photoId, isLiked;
    /**
     * Index into the caller's list; it is not sent to the server and is passed back untouched.
     */
    public int position;

    public LikePhotoMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void likePhoto(String photoId, String isLiked, int position, LikePhotoListener likePhotoListener) {
        this.listener = likePhotoListener;
        this.photoId = photoId;
        this.isLiked = isLiked;
        this.position = position;
        SetUpRetrofit.createService(context, FeedServices.class)
                .likeDishPhoto(preferences.getAccessToken(), photoId, isLiked).enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            // Success needs HTTP success, a body and a true success flag; a null flag counts as
            // failure.
            if (response.isSuccessful() && response.body() != null && Boolean.TRUE.equals(response.body().getSuccess())) {
                listener.onSuccess(photoId, isLiked, position);
            } else {
                // This toast takes the stored context explicitly. Failures of any kind never reach
                // the listener.
                FoodyBuddyApplication.showToast(context, response.message());
            }
        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface LikePhotoListener {
        void onSuccess(String photoId, String isLiked, int position);
    }
}
