/*
 * Sends dish-disable requests, either for one hub id or for a list of hub instances joined into
 * one string. Both methods store the listener, show the progress dialog and share one callback.
 * That callback hides the dialog and then calls onDisable with the server's message, or onFailed
 * on any other outcome.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.ApartmentInstanceData;
import com.dortarel.foodybuddy.retrofit.responses.DisableApartmentResponse;
import com.dortarel.foodybuddy.retrofit.services.DishesServices;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Disables a dish in one hub, in several hubs, or (hub id null) in all of them. */
public class DisableApartmentMapper {
    public Context mContext;
    public Preferences preferences;
    /**
     * Shared by both request methods; a second request before the first returns redirects both
     * results to the newer listener.
     */
    public DisableApartmentListener listener;

    public DisableApartmentMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    /**
     * The hub id is sent exactly as given; nothing here checks it.
     */
    public void disableApartment(String dishId, String hubId, DisableApartmentListener listener) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).disableApartment(preferences.getAccessToken(), dishId, hubId).enqueue(callback);
    }

    public void disableBulkHubs(String dishId, ArrayList<ApartmentInstanceData> hubs, DisableApartmentListener listener) {
        this.listener = listener;
        // Collects only the hub ids. For example, instances with ids 3, 7 and 9 become "3,7,9",
        // and an empty list sends an empty string.
        List<String> hubIds = new ArrayList<>();
        for (ApartmentInstanceData hub : hubs) {
            hubIds.add(hub.getHubId());
        }
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, DishesServices.class).disableBulkHubs(preferences.getAccessToken(), dishId, TextUtils.join(",", hubIds)).enqueue(callback);
    }

    public Callback<DisableApartmentResponse> callback = new Callback<DisableApartmentResponse>() {
        @Override
        public void onResponse(Call<DisableApartmentResponse> call, Response<DisableApartmentResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Needs a 2xx status, a body and the body's own success flag. The listener then
            // receives the server's message, which may be null.
            if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                listener.onDisable(response.body().getMessage());
            } else {
                // Prefers the server's message in the body; the HTTP status text is used only when
                // there is no body.
                FoodyBuddyApplication.showToast(response.body() != null ? response.body().getMessage() : response.message());
                // onFailed follows the toast, so the caller always gets a callback on this path.
                listener.onFailed();
            }
        }

        @Override
        public void onFailure(Call<DisableApartmentResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // Network failures also end in onFailed, so every outcome reaches the listener.
            listener.onFailed();
        }
    };

    public interface DisableApartmentListener {
        void onDisable(String message);

        void onFailed();
    }
}
