/*
 * Sets the hide status of a batch of menu dishes on the server in one request, then reports that
 * status back. changeStatus stores the listener, the dish list and the status in fields, builds
 * the id array, shows a progress dialog and enqueues the request. The shared callback hides the
 * dialog and, on any HTTP success, passes the stored status to the listener. HTTP errors and
 * network failures only show an error message, so the listener never hears about them.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeMenuHideStatusMapper {
    public Preferences preferences;
    public Context mContext;
    public List<MenuDish> menuDishes;
    public StatusChangeListener statusChangeListener;
    public String hideStatus;
    public PendingOrderOperations pendingOrderOperations;

    public ChangeMenuHideStatusMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
        this.pendingOrderOperations = new PendingOrderOperations(context);
    }

    public void changeStatus(StatusChangeListener statusChangeListener, List<MenuDish> menuDishes, String hideStatus) {
        this.statusChangeListener = statusChangeListener;
        this.hideStatus = hideStatus;
        this.menuDishes = menuDishes;
        // Dish ids are sent as a JSON array of strings
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // For dishes with ids 7, 8 and 9 the loop builds ["7","8","9"], while an empty list gives
        // [] and still sends a request.
        for (int i = 0; i < menuDishes.size(); i++) {
            sb.append("\"" + menuDishes.get(i).getId() + "\"");
            if (i != menuDishes.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The access token authorises the call, and hideStatus is sent exactly as given.
        SetUpRetrofit.createService(mContext, DishesServices.class).changeHideStatus(preferences.getAccessToken(), sb.toString(), hideStatus).enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // The body's success flag is not checked here, and the dish objects are left
                // unchanged; only the status string goes back to the caller.
                statusChangeListener.onSuccess(hideStatus);
            } else {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }
        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface StatusChangeListener {
        void onSuccess(String hideStatus);
    }


}
