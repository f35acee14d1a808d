/*
 * Sends a wishDish request for a dish to the feed service. It returns the server's foody name
 * together with the caller's own wish id and flag. wishDish stores the listener, wishId and
 * isWished in fields, shows a loading dialog using the mapper's context and enqueues the shared
 * callback. On a 2xx reply the callback reads the foody name from the body's data and passes it on
 * with the stored values. Other statuses show a toast, and failures show the error message.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.WishDishResponse;
import com.dortarel.foodybuddy.retrofit.services.FeedServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WishDishMapper {
    public Context context;
    public Preferences preferences;
    public WishDishListener listener;
    public String wishId,isWished;

    public WishDishMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void wishDish(String dishId, String wishId, String isWished, WishDishListener wishDishListener) {
        this.listener = wishDishListener;
        // These values come from the call, not from the server. Another wishDish on the same
        // instance before the reply arrives replaces them, so the reply is reported with the newer
        // values.
        this.wishId = wishId;
        this.isWished = isWished;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        FeedServices feedServices = SetUpRetrofit.createService(context, FeedServices.class);
        Call<WishDishResponse> call = feedServices.wishDish(dishId, preferences.getAccessToken(), wishId, isWished);
        call.enqueue(callback);
    }

    public Callback<WishDishResponse> callback = new Callback<WishDishResponse>() {
        @Override
        public void onResponse(Call<WishDishResponse> call, Response<WishDishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // getData() is dereferenced directly, so a 2xx reply must carry a body with
                // non-null data.
                listener.onSuccess(response.body().getData().getFoodyName(), wishId, isWished);
            } else {
                FoodyBuddyApplication.showToast(context, response.message());
            }
        }

        @Override
        public void onFailure(Call<WishDishResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface WishDishListener {
        void onSuccess(String foodyName, String wishId, String isWished);
    }
}
