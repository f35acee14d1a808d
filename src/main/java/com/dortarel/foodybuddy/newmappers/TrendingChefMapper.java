/*
 * Loads one page of trending chefs from the feed service and hands the chef list to a listener.
 * getTrendingChefs records the listener, turns the page number into text and enqueues the shared
 * callback field. On a 2xx reply, that callback forwards getTrendingChefs() from the body. A
 * non-2xx reply or a transport failure produces neither a listener call nor a message, and no
 * progress dialog is involved.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.TrendingChef;
import com.dortarel.foodybuddy.retrofit.responses.TrendingChefResponse;
import com.dortarel.foodybuddy.retrofit.services.FeedServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TrendingChefMapper {
    public Context mContext;
    public Preferences preferences;
    public TrendingChefListener trendingChefListener;

    public TrendingChefMapper(Context context) {
        mContext = context;
        preferences = new Preferences(mContext);
    }

    /**
     * page must be non-null because toString() is called on it. For example, page 2 is sent as
     * "2".
     */
    public void getTrendingChefs(Integer page, TrendingChefListener listener) {
        this.trendingChefListener = listener;
        FeedServices feedServices = SetUpRetrofit.createService(mContext, FeedServices.class);
        Call<TrendingChefResponse> call = feedServices.getTrendingChef(page.toString(), preferences.getAccessToken());
        call.enqueue(callback);
    }

    public Callback<TrendingChefResponse> callback = new Callback<TrendingChefResponse>() {
        @Override
        public void onResponse(Call<TrendingChefResponse> call, Response<TrendingChefResponse> response) {
            if (response.isSuccessful()) {
                TrendingChefResponse trendingChefResponse = response.body();
                trendingChefListener.onSuccess(trendingChefResponse.getTrendingChefs());
            }
        }

        @Override
        public void onFailure(Call<TrendingChefResponse> call, Throwable t) {
        }
    };

    public interface TrendingChefListener {
        void onSuccess(List<TrendingChef> trendingChefList);
    }
}
