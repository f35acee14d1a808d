/*
 * Enables a dish in one apartment. createDish reads the hub, dish instance, servings, address
 * option, order timings, advance order time, delivery charge and address from one
 * ApartmentInstanceData and sends them with the stored access token. The progress dialog is hidden
 * on both callback paths. Only a successful status with a body reaches the listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.responses.EnableDishResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Posts (enables) a dish in one apartment with the servings, address option and order timings set on the instance. */
public class EnableDishMapper {
    public Context mContext;
    public Preferences preferences;
    public PostDishListener listener;

    public EnableDishMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    /**
     * data must not be null, since its fields are read before the request is sent.
     */
    public void createDish(PostDishListener listener, ApartmentInstanceData data) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // Every argument comes from data except the sixth, which is always the literal "1". Order
        // timings go out as the string from getOrderTimingsObjectString.
        SetUpRetrofit.createService(mContext, DishesServices.class).enableDish(preferences.getAccessToken(), data.getHubId(), data.getId(),
                data.getTotalServings(), data.getAddressOption(), "1", data.getOrderTimingsObjectString(), data.getAdvanceOrderTime(),
                data.getDeliveryChargeId(), data.getAddressId()).enqueue(callback);
    }

    public Callback<EnableDishResponse> callback = new Callback<EnableDishResponse>() {
        @Override
        public void onResponse(Call<EnableDishResponse> call, Response<EnableDishResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // The body's own success flag is not checked here, so the listener must inspect the
            // response to tell a server-side refusal from success.
            if (response.isSuccessful() && response.body() != null) {
                listener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<EnableDishResponse> call, Throwable t) {
            // On network failure only the error text is shown; the listener is not called.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface PostDishListener {
        void onSuccess(EnableDishResponse enableDishResponse);
    }
}
