/*
 * Deletes a dish by id on the server and reports the result to a listener. deleteDish stores the
 * listener, shows the progress dialog and enqueues the request with the saved access token. The
 * callback hides the dialog first, then branches on the HTTP status and the success flag in the
 * body. HTTP errors show a toast, transport failures use the error display, and neither reaches
 * the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.DeleteDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteDishMapper {
    public final Context context;
    public final Preferences preferences;
    public DeleteDishListener deleteDishListener;

    public DeleteDishMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void deleteDish(String dishId, DeleteDishListener deleteDishListener) {
        this.deleteDishListener = deleteDishListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        DishesServices services = SetUpRetrofit.createService(context, DishesServices.class);
        // The listener is kept in a field, so a second deleteDish before the reply redirects the
        // first result to the new listener.
        services.deleteDish(preferences.getAccessToken(), dishId).enqueue(callback);
    }

    public Callback<DeleteDishResponse> callback = new Callback<DeleteDishResponse>() {
        @Override
        public void onResponse(Call<DeleteDishResponse> call, Response<DeleteDishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {
                    // onSuccess is always given true; a body with success=false goes to onError
                    // with the server's message instead.
                    deleteDishListener.onSuccess(true);
                } else {
                    deleteDishListener.onError(response.body().getMessage());
                }

            } else {
                // A non-2xx reply only toasts the HTTP reason message.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<DeleteDishResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport failures are shown without notifying the listener.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface DeleteDishListener {
        void onSuccess(boolean dishDeleted);

        void onError(String message);
    }
}
