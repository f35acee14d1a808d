/*
 * Builds the feed request from the stored access token, the hub id and page turned into strings,
 * and the filters as a JSON string, then queues it asynchronously with the shared callback field.
 * fetchFeedList must run first, because it stores the listener that the callback later reports to;
 * each call replaces that listener, so responses go to the latest one. A successful, non-empty
 * page goes to onSuccess. An HTTP error, a missing body, or an empty or missing list all end in
 * onError.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Feed;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.FeedResponse;
import com.dortarel.foodybuddy.retrofit.services.FeedServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches one page of the hub's live feed with the selected feed filters; the listener gets the page and the page size. */
public class FeedMapper {
    public Context mContext;
    public Preferences preferences;
    /**
     * Set by fetchFeedList and read by both callback methods; it stays null until the first fetch.
     */
    public FeedListener feedListener;

    public FeedMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void fetchFeedList(FeedListener listener, int hubId, int page, SelectedFilters selectedFilters) {
        this.feedListener = listener;
        // Null filters become an empty string, so the request is still sent, only without
        // filtering.
        String filters = selectedFilters != null ? selectedFilters.getFeedFiltersJsonString() : "";
        SetUpRetrofit.createService(mContext, FeedServices.class).fetchFeed(preferences.getAccessToken(), String.valueOf(hubId),
                String.valueOf(page), filters).enqueue(callback);
    }

    public Callback<FeedResponse> callback = new Callback<FeedResponse>() {
        @Override
        public void onResponse(Call<FeedResponse> call, Response<FeedResponse> response) {
            FeedResponse body = response.body();
            // An empty list counts as failure, so a page with no items reaches onError rather than
            // onSuccess with zero items.
            if (response.isSuccessful() && body != null && body.getFeedList() != null && !body.getFeedList().isEmpty()) {
                // A missing page size is passed on as 0.
                feedListener.onSuccess(body.getFeedList(), body.getCountPerPage() != null ? body.getCountPerPage() : 0);
            } else {
                // Only HTTP errors show a toast; a successful response that is empty or has no
                // body reaches onError quietly.
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                feedListener.onError();
            }
        }

        @Override
        public void onFailure(Call<FeedResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            feedListener.onError();
        }
    };

    public interface FeedListener {
        void onSuccess(List<Feed> feedList, int count);

        void onError();
    }
}
