/*
 * Sends this device's id and push token together with the user's access token, showing no dialog
 * and no messages. A successful status passes the body, which may be null, to the listener stored
 * by addDeviceToken. Error statuses and network failures are dropped without notice. The reply is
 * read as a PhotoLikeResponse.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Registers this device's push token with the server, silently. */
public class AddDeviceTokenMapper {
    public AddDeviceTokenListener mAddDeviceTokenListener;

    public interface AddDeviceTokenListener {
        void onSuccess(PhotoLikeResponse response);
    }

    public void addDeviceToken(Context context, String deviceId, String token, AddDeviceTokenListener addDeviceTokenListener) {
        this.mAddDeviceTokenListener = addDeviceTokenListener;
        String accessToken = new Preferences(context).getAccessToken();
        SetUpRetrofit.createService(context, UserServices.class)
                .addDeviceToken(accessToken, deviceId, token).enqueue(callBack);
    }

    public Callback<PhotoLikeResponse> callBack = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            // The listener may be null, so callers can register without waiting for a result.
            if (response.isSuccessful() && mAddDeviceTokenListener != null) {
                mAddDeviceTokenListener.onSuccess(response.body());
            }
        }

        // Failures are ignored, so a failed registration is retried only if the caller calls
        // again.
        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
        }
    };
}
