/*
 * Updates a photo's name, cuisine and hashtag with the stored access token. The response carries
 * the whole gallery. changeTag remembers the photo id and shows the progress dialog. The callback
 * hides the dialog, shows a message on an HTTP or server-side failure, and otherwise hands the
 * listener only the gallery entry whose id equals that photo id.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.EditTagResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Changes the name, cuisine and hashtag of a gallery photo and hands back the updated photo. */
public class EditTagMapper {
    public Context context;
    public Preferences preferences;
    public EditTagListener listener;
    /**
     * Set by changeTag so the callback can find this photo in the returned gallery. A later
     * changeTag overwrites it before an earlier response arrives.
     */
    public String photoId;

    public EditTagMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void changeTag(String photoId, String name, String cuisine, String hashTag, EditTagListener editTagListener) {
        this.listener = editTagListener;
        this.photoId = photoId;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        SetUpRetrofit.createService(context, UserServices.class)
                .editImageTag(preferences.getAccessToken(), photoId, name, cuisine, hashTag).enqueue(callback);
    }

    public Callback<EditTagResponse> callback = new Callback<EditTagResponse>() {
        @Override
        public void onResponse(Call<EditTagResponse> call, Response<EditTagResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (!response.isSuccessful() || response.body() == null) {
                FoodyBuddyApplication.showToast(response.message());
            } else if (!Boolean.TRUE.equals(response.body().getSuccess())) {
                // The string concatenation turns a null server message into the text "null"
                // instead of throwing.
                FoodyBuddyApplication.showToast("" + response.body().getMessage());
            } else if (response.body().getData() != null && response.body().getData().getGallery() != null) {
                for (ImageData imageData : response.body().getData().getGallery()) {
                    // Scans the gallery for the entry whose id equals photoId and stops at the
                    // first match. If none matches, the listener is never called and no message
                    // appears.
                    if (photoId != null && photoId.equals(imageData.getId())) {
                        listener.onSuccess(imageData);
                        break;
                    }
                }
            }
        }

        @Override
        public void onFailure(Call<EditTagResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface EditTagListener {
        void onSuccess(ImageData imageData);
    }
}
