/*
 * Deletes one photo by id using the stored access token. The progress dialog shown before the
 * request is hidden in both callback paths, and only a successful status with a body reaches the
 * stored listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.DeletePhotoResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Deletes one of the user's gallery photos. */
public class DeletePhotoMapper {
    public OnGetDeletePhotoListener mOnGetDeletePhotoListener;

    public interface OnGetDeletePhotoListener {
        void onSuccess(DeletePhotoResponse deletePhotoResponse);
    }

    /**
     * The listener parameter shadows the field of the same name, which is why the assignment below
     * needs this.
     */
    public void getDeletePhotoDetails(Context context, String photoId, OnGetDeletePhotoListener mOnGetDeletePhotoListener) {
        this.mOnGetDeletePhotoListener = mOnGetDeletePhotoListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        UserServices userServices = SetUpRetrofit.createService(context, UserServices.class);
        // Here the photo id comes before the access token, the reverse of the order most other
        // service calls in these mappers use.
        Call<DeletePhotoResponse> call = userServices.getDeletePhotoResponse(photoId, new Preferences(context).getAccessToken());
        call.enqueue(callBack);
    }

    public Callback<DeletePhotoResponse> callBack = new Callback<DeletePhotoResponse>() {
        @Override
        public void onResponse(Call<DeletePhotoResponse> call, Response<DeletePhotoResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful() && response.body() != null) {
                mOnGetDeletePhotoListener.onSuccess(response.body());
            } else {
                // Failures are shown only as a toast or error text; the listener is not told.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<DeletePhotoResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
