/*
 * Fetches a hub's kitchen list and the user's own kitchens through the "pk/" client and hands
 * results to listeners kept in fields. It reads no preferences, so the caller supplies the token,
 * and it never shows a progress dialog or toast. Its callbacks still hide the app-wide dialog,
 * which closes one a caller opened before the request. Each callback reads its listener field when
 * the response arrives, so a second request of the same kind made before the first returns sends
 * both results to the newer listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchensResponse;
import com.dortarel.foodybuddy.retrofit.responses.UserPrivateKitchensResponse;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Lists the private kitchens of a hub (limit "0": all; searchTerm narrows by name), and the
 * kitchens the user has joined or asked to join.
 */
public class PrivateKitchenMapper {
    public Context mContext;
    public PrivateKitchenListener kitchenListener;
    public UserPrivateKitchenListener userKitchenListener;

    public PrivateKitchenMapper(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * Arguments pass to the service unchanged, in the order token, hubId, limit, searchTerm.
     */
    public void getPrivateKitchen(PrivateKitchenListener listener, String token, String hubId, String limit, String searchTerm) {
        this.kitchenListener = listener;
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getPrivateKitchens(token, hubId, limit, searchTerm).enqueue(kitchensCallback);
    }

    public void getUserPrivateKitchen(UserPrivateKitchenListener listener, String token, String hubId) {
        this.userKitchenListener = listener;
        PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class)
                .getUserPrivateKitchens(token, hubId).enqueue(userKitchensCallback);
    }

    public Callback<PrivateKitchensResponse> kitchensCallback = new Callback<PrivateKitchensResponse>() {
        @Override
        public void onResponse(Call<PrivateKitchensResponse> call, Response<PrivateKitchensResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Success needs both a 2xx status and a body; a 2xx with an empty body goes to onError
            // with the reason phrase.
            if (response.isSuccessful() && response.body() != null) {
                kitchenListener.onSuccess(response.body());
            } else {
                kitchenListener.onError(response.message());
            }
        }

        @Override
        public void onFailure(Call<PrivateKitchensResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Network or conversion failure; the message passed on may be null.
            kitchenListener.onError(t.getMessage());
        }
    };

    public Callback<UserPrivateKitchensResponse> userKitchensCallback = new Callback<UserPrivateKitchensResponse>() {
        @Override
        public void onResponse(Call<UserPrivateKitchensResponse> call, Response<UserPrivateKitchensResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Same rule as the hub list: a null body is reported as an error, never as success.
            if (response.isSuccessful() && response.body() != null) {
                userKitchenListener.onSuccess(response.body());
            } else {
                userKitchenListener.onError(response.message());
            }
        }

        @Override
        public void onFailure(Call<UserPrivateKitchensResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            userKitchenListener.onError(t.getMessage());
        }
    };

    /**
     * Exactly one of the two methods is called for each request.
     */
    public interface PrivateKitchenListener {
        void onSuccess(PrivateKitchensResponse kitchensResponse);

        void onError(String errorMessage);
    }

    public interface UserPrivateKitchenListener {
        void onSuccess(UserPrivateKitchensResponse response);

        void onError(String error);
    }
}
