/*
 * Requests one page of dishes from one of two endpoints. Each has its own listener field and
 * callback, so a today/tomorrow request and an other-days request can run at the same time without
 * crossing. Both turn the hub id and page into strings and send the selected filters as a JSON
 * string. The callbacks pass on the dishes with the per-page count, or signal an error.
 * onError(false) means a network failure rather than an end of the list.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.OtherDishData;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.retrofit.responses.DishListResponse;
import com.dortarel.foodybuddy.retrofit.responses.OtherDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Pages through the hub's dishes for today/tomorrow, or for the other days grouped by date. The
 * caller owns the progress dialog. onError(true) means no further page is there.
 */
public class DishListMapper {
    public Context mContext;
    public Preferences preferences;
    public DishListListener dishListListener;
    public OtherDishListListener otherDishListListener;

    public DishListMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    /**
     * The hub id and page go out as strings; for example, hub 12 and page 2 are sent as "12" and
     * "2". isToday is forwarded unchanged.
     */
    public void fetchDishList(DishListListener listener, int hubId, String isToday, int page, SelectedFilters selectedFilters) {
        this.dishListListener = listener;
        SetUpRetrofit.createService(mContext, DishesServices.class).fetchDishesList(String.valueOf(hubId), preferences.getAccessToken(),
                isToday, String.valueOf(page), getFilters(selectedFilters)).enqueue(dishListCallback);
    }

    public void fetchOtherDaysDishList(OtherDishListListener listener, int hubId, String isToday, String isOthers, int page, SelectedFilters selectedFilters) {
        this.otherDishListListener = listener;
        SetUpRetrofit.createService(mContext, DishesServices.class).fetchDishesListOtherDays(String.valueOf(hubId), preferences.getAccessToken(),
                isToday, isOthers, String.valueOf(page), getFilters(selectedFilters)).enqueue(otherDishListCallback);
    }

    /**
     * With no filter object, an empty string is sent, so the request carries no filters.
     */
    private String getFilters(SelectedFilters selectedFilters) {
        return selectedFilters != null ? selectedFilters.getFiltersJsonString() : "";
    }

    public Callback<DishListResponse> dishListCallback = new Callback<DishListResponse>() {
        @Override
        public void onResponse(Call<DishListResponse> call, Response<DishListResponse> response) {
            DishListResponse body = response.body();
            // An empty dish list fails this test and is reported as onError(true), the same as the
            // end of the list.
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())
                    && body.getData() != null && body.getData().getDishes() != null && !body.getData().getDishes().isEmpty()) {
                // Cart state is merged into the returned dishes before the listener sees them. The
                // other-days callback below does not do this.
                body.syncCartData(mContext, preferences);
                Integer countPerPage = body.getData().getCountPerPage();
                // The second argument is the server's count per page, or 0 when it is missing,
                // even though the listener calls it totalCount.
                dishListListener.onSuccess(body.getData().getDishes(), countPerPage != null ? countPerPage : 0);
            } else {
                // Only HTTP errors show a toast. A 2xx status with an unsuccessful or empty body
                // ends paging without a message.
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                dishListListener.onError(true);
            }
        }

        @Override
        public void onFailure(Call<DishListResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // false tells the caller the failure was not an end of the list.
            dishListListener.onError(false);
        }
    };

    /**
     * Follows the same success and error rules as dishListCallback, but without the cart sync, and
     * reads the data from getOtherDishListData.
     */
    public Callback<OtherDishResponse> otherDishListCallback = new Callback<OtherDishResponse>() {
        @Override
        public void onResponse(Call<OtherDishResponse> call, Response<OtherDishResponse> response) {
            OtherDishResponse body = response.body();
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())
                    && body.getOtherDishListData() != null && body.getOtherDishListData().getDishes() != null
                    && !body.getOtherDishListData().getDishes().isEmpty()) {
                Integer countPerPage = body.getOtherDishListData().getCountPerPage();
                otherDishListListener.onSuccess(body.getOtherDishListData().getDishes(), countPerPage != null ? countPerPage : 0);
            } else {
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                otherDishListListener.onError(true);
            }
        }

        @Override
        public void onFailure(Call<OtherDishResponse> call, Throwable t) {
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            otherDishListListener.onError(false);
        }
    };

    public interface DishListListener {
        void onSuccess(List<Dish> dishData, int totalCount);

        /**
         * true when a response arrived with no usable dishes; false after a network failure.
         */
        void onError(boolean stopLoading);
    }

    public interface OtherDishListListener {
        void onSuccess(List<OtherDishData> dishData, int totalCount);

        void onError(boolean stopLoading);
    }
}
