/*
 * Searches dishes in one hub by a search term, optionally for one chef, using the stored access
 * token. fetchSearchResults stores the listener and enqueues the request. The callback passes the
 * dish list on only when every check passes. No progress dialog is involved.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Searches the hub's dishes by name, optionally only those of one chef (buddyId). */
public class DishSearchMapper {
    public Context mContext;
    public Preferences preferences;
    public DishSearchListener listener;

    public DishSearchMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    /**
     * The arguments reach the service in a different order from this signature: token, hub, term,
     * then buddyId. buddyId is forwarded as given.
     */
    public void fetchSearchResults(String hubId, String searchTerm, DishSearchListener listener, String buddyId) {
        this.listener = listener;
        SetUpRetrofit.createService(mContext, DishesServices.class).searchDishes(preferences.getAccessToken(), hubId, searchTerm, buddyId).enqueue(callback);
    }

    public Callback<DishListResponse> callback = new Callback<DishListResponse>() {
        @Override
        public void onResponse(Call<DishListResponse> call, Response<DishListResponse> response) {
            DishListResponse body = response.body();
            // Unlike the paged list, an empty dish list passes this check, so a search with no
            // matches still reaches the listener with an empty list.
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null
                    && body.getData().getDishes() != null) {
                listener.onSuccess(body.getData().getDishes());
            } else if (!response.isSuccessful()) {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<DishListResponse> call, Throwable t) {
            // Network failures only show the error text; the listener is not told.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface DishSearchListener {
        void onSuccess(List<Dish> dishes);
    }
}
