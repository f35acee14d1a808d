/*
 * Asks the server whether a dish exists for a feed item's tag, then reports either the matching
 * dish or the original feed to a listener. getDetailsWithTag keeps the listener and the feed in
 * fields, shows the progress dialog and enqueues the lookup with the saved access token. The
 * callback reads both fields when the reply arrives. Calling again before that reply replaces both
 * fields, so the callback reports against the most recent feed.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Feed;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.CheckFOrTagDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CheckDishWithTagMapper {
    public Preferences preferences;
    public Context context;
    public Listener listener;
    public Feed feed;


    public CheckDishWithTagMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    public void getDetailsWithTag(Feed feed,Listener listener) {
        this.listener = listener;
        this.feed = feed;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        DishesServices services = SetUpRetrofit.createService(context, DishesServices.class);
        // feed.getTagId() is read before anything is enqueued, so feed must be non-null.
        services.checkIfDishByTagExists(preferences.getAccessToken(), feed.getTagId()).enqueue(callBack);
    }

    public Callback<CheckFOrTagDishResponse> callBack = new Callback<CheckFOrTagDishResponse>() {
        @Override
        public void onResponse(Call<CheckFOrTagDishResponse> call, Response<CheckFOrTagDishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if(response.isSuccessful()){
                CheckFOrTagDishResponse tagDishResponse=response.body();
                // A 2xx reply can still carry success=false, and that case passes the stored feed
                // to onError instead of any dish data.
                if(tagDishResponse.getSuccess()){
                    listener.onSuccess( tagDishResponse.getData());
                }else {
                    listener.onError(feed);
                }
            }else {
                // A non-2xx reply only shows the HTTP reason message as a toast; neither listener
                // method is called.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CheckFOrTagDishResponse> call, Throwable t) {
            // Transport failures also skip the listener and go only to the application's error
            // display.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface Listener{
        void onSuccess(MenuDish tagDish);
        void onError(Feed feed);
    }
}
