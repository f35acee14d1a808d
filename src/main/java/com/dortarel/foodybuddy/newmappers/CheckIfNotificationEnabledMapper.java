/*
 * Asks whether notifications are enabled for a user and reports the outcome to a listener.
 * CheckNotificationStatus stores the listener, shows the progress dialog and enqueues the request
 * with the saved access token. The callback hides the dialog and then uses the stored listener.
 * The success flag in the reply body chooses between onSuccess and onError, while HTTP and
 * transport errors go to a toast or to the error display instead.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.EnabledNotificationResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckIfNotificationEnabledMapper {
    public final Context context;
    public NotificationListener notificationListener;
    public final Preferences preferences;

    public CheckIfNotificationEnabledMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void CheckNotificationStatus(Integer userId, NotificationListener notificationListener) {
        this.notificationListener = notificationListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        UserServices services = SetUpRetrofit.createService(context, UserServices.class);
        services.getNotificationsStatus(preferences.getAccessToken(), userId).enqueue(callback);
    }

    public Callback<EnabledNotificationResponse> callback = new Callback<EnabledNotificationResponse>() {
        @Override
        public void onResponse(Call<EnabledNotificationResponse> call, Response<EnabledNotificationResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // onSuccess is always given true here. The value comes from the body's success
                // flag, not from a separate field, so a reply with success=false reaches onError
                // with the server's message.
                if (response.body().isSuccess()) {
                    notificationListener.onSuccess(true);
                } else {
                    notificationListener.onError(response.body().getMessage());
                }

            } else {
                // Non-2xx replies only show the HTTP reason message; the listener is not called.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<EnabledNotificationResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport failures are shown through the application's error display without calling
            // the listener.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface NotificationListener {
        void onSuccess(boolean enabled);

        void onError(String message);
    }
}
