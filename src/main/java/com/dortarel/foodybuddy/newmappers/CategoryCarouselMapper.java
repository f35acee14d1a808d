/*
 * Loads the dishes for one category's carousel and hands them to a CarouselListener, tagged with
 * the category id. getCarouselItems stores the listener and category id in fields and enqueues the
 * request, and the callback reads both fields. So on a shared instance, a reply that arrives after
 * a later request is tagged with the later category id. No progress dialog is shown on any path.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.responses.CarouselResponse;
import com.dortarel.foodybuddy.retrofit.services.RequestServices;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CategoryCarouselMapper {
    public Context context;
    public Preferences preferences;
    public CarouselListener mCarouselListener;
    public String categoryId;

    public CategoryCarouselMapper(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    public void getCarouselItems(CarouselListener carouselListener, String limit, String categoryId) {
        this.mCarouselListener = carouselListener;
        this.categoryId = categoryId;
        // The limit is passed as a string exactly as given, and the access token from preferences
        // authorises the request.
        SetUpRetrofit.createService(context, RequestServices.class).getCarouselItems(preferences.getAccessToken(), limit, categoryId).enqueue(addAddressCallBack);
    }

    public Callback<CarouselResponse> addAddressCallBack = new Callback<CarouselResponse>() {
        @Override
        public void onResponse(Call<CarouselResponse> call, Response<CarouselResponse> response) {
            // Both an HTTP error and a body that reports no success take the error path. The
            // listener is told first, then a toast shows the HTTP status message.
            if (response.isSuccessful() && response.body().getSuccess()) {
                mCarouselListener.onSuccess(response.body().getCarouselElements(), categoryId);
            } else {
                mCarouselListener.onError(categoryId);
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<CarouselResponse> call, Throwable t) {
            mCarouselListener.onError(categoryId);
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface CarouselListener {
        void onSuccess(ArrayList<Dish> dishList, String categoryId);

        void onError(String categoryId);
    }
}
