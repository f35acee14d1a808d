/*
 * Shows a loading dialog and requests the menu with the stored access token and the filters
 * serialised to a JSON string, queuing the call with the shared callback. fetchMenuList stores the
 * listener the callback reports to. The dialog is hidden on every outcome. A reply passes only
 * with HTTP success, a true flag and a non-null dish list; then the dishes and the
 * requests-activated flag go to onSuccess, and everything else goes to onError.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.retrofit.responses.MenuFullDishesResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the seller's menu dishes matching the filters; viewStatus tells whether requests are accepted. */
public class MenuDishesMapper {
    public Context mContext;
    public Preferences preferences;
    public MenuDishListener listener;

    public MenuDishesMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    /**
     * filters must not be null, since getFiltersJsonString is called on it directly before the
     * request is built.
     */
    public void fetchMenuList(MenuDishListener listener, SellerMenuFilters filters) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).menuDishes(preferences.getAccessToken(), filters.getFiltersJsonString()).enqueue(callback);
    }

    public Callback<MenuFullDishesResponse> callback = new Callback<MenuFullDishesResponse>() {
        @Override
        public void onResponse(Call<MenuFullDishesResponse> call, Response<MenuFullDishesResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            MenuFullDishesResponse body = response.body();
            // An empty dish list still passes; only a missing list fails, so the listener may get
            // zero dishes with a valid flag.
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null
                    && body.getData().getDishes() != null) {
                // The requests-activated value is passed to viewStatus without a null check.
                listener.onSuccess(body.getData().getDishes(), body.getData().getRequestsActivated());
            } else {
                // Only HTTP errors show a toast; a false flag or missing dishes reach onError
                // quietly.
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                listener.onError();
            }
        }

        @Override
        public void onFailure(Call<MenuFullDishesResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onError();
        }
    };

    public interface MenuDishListener {
        void onSuccess(ArrayList<MenuDish> mDishes, Boolean viewStatus);

        void onError();
    }
}
