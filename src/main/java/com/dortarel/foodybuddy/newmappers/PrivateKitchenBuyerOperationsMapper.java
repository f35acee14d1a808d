/*
 * Sends a buyer's join, cancel and leave requests to the private-kitchen service and reports each
 * outcome to a listener the caller passes in. Each action stores its listener in a field, shows
 * the app-wide progress dialog, builds the service and enqueues a call on a shared callback field.
 * That callback hides the dialog, then calls whichever listener the field holds when the response
 * arrives. Join and cancel share kitchenListener and kitchenCallback, while leave has its own
 * pair, so a leave never replaces a pending join's listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.PrivateKitchenCreateApiClient;
import com.dortarel.foodybuddy.retrofit.responses.JoinKitchenResponse;
import com.dortarel.foodybuddy.retrofit.responses.LeaveKitchenResponse;
import com.dortarel.foodybuddy.retrofit.services.PrivateKitchenSetupService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** A buyer's private-kitchen actions: ask to join, withdraw the request, leave. */
public class PrivateKitchenBuyerOperationsMapper {
    public Context mContext;
    public Preferences preferences;
    public PrivateKitchenListener kitchenListener;
    public LeaveKitchenListener leaveKitchenListener;

    public PrivateKitchenBuyerOperationsMapper(@NonNull Context context) {
        this.mContext = context;
        // Preferences is read on each call, so the token and user id sent are the ones stored at
        // that moment, not at construction.
        this.preferences = new Preferences(context);
    }

    public void joinPrivateKitchen(PrivateKitchenListener listener, String privateKitchenId) {
        this.kitchenListener = listener;
        // The loading text comes from the current activity's context, not mContext; every callback
        // path below hides this dialog again.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        getService().joinPrivateKitchen(privateKitchenId, preferences.getAccessToken()).enqueue(kitchenCallback);
    }

    public void cancelKitchenRequest(PrivateKitchenListener listener, String privateKitchenId) {
        this.kitchenListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        getService().cancelJoinRequest(privateKitchenId, preferences.getAccessToken()).enqueue(kitchenCallback);
    }

    public void leaveKitchen(LeaveKitchenListener listener, String privateKitchenId) {
        this.leaveKitchenListener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // Unlike join and cancel, leave also sends the stored user id with the token.
        getService().leavePrivateKitchen(privateKitchenId, preferences.getUserID(), preferences.getAccessToken()).enqueue(leaveCallback);
    }

    private PrivateKitchenSetupService getService() {
        // Builds a new Retrofit and service on every call, rooted at the "pk/" prefix with
        // 30-second timeouts.
        return PrivateKitchenCreateApiClient.getClient(mContext).create(PrivateKitchenSetupService.class);
    }

    public Callback<JoinKitchenResponse> kitchenCallback = new Callback<JoinKitchenResponse>() {
        @Override
        public void onResponse(Call<JoinKitchenResponse> call, Response<JoinKitchenResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // A 2xx status counts as success even when the body is null; that null goes to
            // onSuccess unchanged.
            if (response.isSuccessful()) {
                kitchenListener.onSuccess(response.body());
            } else {
                // For a non-2xx status, message() holds the HTTP reason phrase, which is both
                // toasted and handed to the listener.
                FoodyBuddyApplication.showToast(response.message());
                kitchenListener.onError(response.message());
            }
        }

        @Override
        public void onFailure(Call<JoinKitchenResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Reached when no HTTP response arrives or its body cannot be converted; the
            // throwable's message may be null.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            kitchenListener.onError(t.getMessage());
        }
    };

    public Callback<LeaveKitchenResponse> leaveCallback = new Callback<LeaveKitchenResponse>() {
        @Override
        public void onResponse(Call<LeaveKitchenResponse> call, Response<LeaveKitchenResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                leaveKitchenListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showToast(response.message());
                leaveKitchenListener.onError(response.message());
            }
        }

        @Override
        public void onFailure(Call<LeaveKitchenResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            leaveKitchenListener.onError(t.getMessage());
        }
    };

    public interface PrivateKitchenListener {
        void onSuccess(JoinKitchenResponse joinKitchenResponse);

        void onError(String errorMessage);
    }

    public interface LeaveKitchenListener {
        void onSuccess(LeaveKitchenResponse leaveKitchenResponse);

        void onError(String errorMessage);
    }
}
