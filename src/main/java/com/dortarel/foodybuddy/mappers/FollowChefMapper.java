/*
 * Sends follow and unfollow requests for a chef and reports the outcome. followChef wraps
 * getFollowChef with a listener that checks the server's success flag. getFollowChef shows a
 * progress dialog worded by the status, builds the call with the stored access token and enqueues
 * the shared followChefCallBack. The callback hides the dialog and forwards the body to the
 * listener getFollowChef stored last, so overlapping requests all report to the most recent
 * listener.
 */
package com.dortarel.foodybuddy.mappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.FollowChefResponse;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.services.FoodyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FollowChefMapper {
    public OnGetFollowChefListener mOnGetFollowChefListener;

    public interface OnGetFollowChefListener {
        void onSuccess(FollowChefResponse followChefResponse);
    }

    public interface FollowChefListener {
        void onSuccess(String chefId, String followingStatus);
    }

    /**
     * Stays null after the no-argument constructor; followChef passes it as is to Preferences and
     * to getFollowChef.
     */
    public Context mContext;

    public FollowChefMapper() {
    }

    public FollowChefMapper(Context context) {
        this.mContext = context;
    }

    public void followChef(final String chefId, final String status, final FollowChefListener followChefListener) {
        getFollowChef(mContext, new Preferences(mContext).getUserID(), chefId, status, new OnGetFollowChefListener() {
            @Override
            public void onSuccess(FollowChefResponse followChefResponse) {
                // The caller's listener fires only when a body exists and its success flag is
                // Boolean.TRUE, so a null flag counts as failure. The listener receives the chefId
                // and status passed in, not values read from the response.
                if (followChefResponse != null && Boolean.TRUE.equals(followChefResponse.getSuccess())) {
                    followChefListener.onSuccess(chefId, status);
                } else if (followChefResponse != null) {
                    // Concatenating with an empty string turns a null message into the text "null"
                    // instead of throwing. A null body shows nothing at all.
                    FoodyBuddyApplication.showToast("" + followChefResponse.getMessage());
                }
            }
        });
    }

    public void getFollowChef(Context context,String uid, String cid, String status, OnGetFollowChefListener mOnGetFollowChefListener) {

        this.mOnGetFollowChefListener = mOnGetFollowChefListener;
        // Status "1" picks the following text and any other value picks the unfollowing text. A
        // null status throws here, before any request is made.
        if(status.equals("1")) {
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                    .getString(R.string.following_chef_string));
        }
        else{
            FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext()
                    .getString(R.string.unfollowing_chef));
        }
        FoodyServices foodyServices = SetUpRetrofit.createService(context, FoodyServices.class);
        // The access token is read through the current activity context, not through the context
        // argument.
        Preferences preferences = new Preferences(FoodyBuddyApplication.getCurrentActivityContext());
        Call<FollowChefResponse> call = foodyServices
                .getFollowChefResponse(preferences.getAccessToken(), cid, status);
        call.enqueue(followChefCallBack);
    }

    public Callback<FollowChefResponse> followChefCallBack = new Callback<FollowChefResponse>() {
        @Override
        public void onResponse(Call<FollowChefResponse> call,
                               Response<FollowChefResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // On a non-2xx status only the HTTP reason phrase is shown and the listener is not
            // called, so followChef's caller gets no callback.
            if (response.isSuccessful()) {
                mOnGetFollowChefListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<FollowChefResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
