/*
 * Sets a bookmark value on a dish for the current user and hands the server's BookmarkResponse to
 * a listener. bookmarkDish records the listener, shows a progress dialog and enqueues the request
 * with the access token. The callback passes a successful body to onSuccess, shows a toast on an
 * HTTP error and the error message on a network failure. It hides the dialog in each of these
 * cases.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.BookmarkResponse;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BookmarksMapper {

    public Context context;

    public BookmarksMapper(Context context) {
        this.context = context;
    }

    /**
     * Replaced by each bookmarkDish call, so only the latest listener gets a reply.
     */
    public BookmarkListener bookmarkListener;

    public Callback<BookmarkResponse> bookmarkResponseCallback = new Callback<BookmarkResponse>() {
        @Override
        public void onFailure(Call<BookmarkResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            FoodyBuddyApplication.hideProgressDialog();
        }

        @Override
        public void onResponse(Call<BookmarkResponse> call, Response<BookmarkResponse> response) {
            if (response.isSuccessful()) {
                bookmarkListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
            FoodyBuddyApplication.hideProgressDialog();
        }
    };

    public void bookmarkDish(BookmarkListener listener, String dishId, String chefId, String value) {
        this.bookmarkListener = listener;

        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        // A new Preferences is created here to read the access token, since this class keeps no
        // Preferences field.
        SetUpRetrofit.createService(context, FoodyServices.class).bookmarkDish(new Preferences(context).getAccessToken(), dishId, value)
                .enqueue(bookmarkResponseCallback);
    }

    public interface BookmarkListener {
        void onSuccess(BookmarkResponse bookmarkResponse);
    }
}
