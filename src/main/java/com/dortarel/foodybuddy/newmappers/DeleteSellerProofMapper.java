/*
 * Deletes one of a seller's proof documents and tells a listener whether the deleted proof was of
 * the non-zero type. deletProof stores the listener, records the type as the isAddress flag, shows
 * the progress dialog and enqueues the request with the saved access token. The callback hides the
 * dialog and passes that flag to onSuccess when the body reports success. Both the flag and the
 * listener are fields, so the callback reflects the most recent call.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.DeleteSellerProofResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class DeleteSellerProofMapper {
    public final Context context;
    public final Preferences preferences;
    public DeleteProofListener deleteProofListener;

    public DeleteSellerProofMapper(Context context) {
        this.context = context;
        preferences = new Preferences(context);
    }

    /**
     * Written in deletProof before the request is sent, and read later by the callback.
     */
    public Boolean isAddress=false;
    public void deletProof(String id, int type, int proofId,DeleteProofListener deleteProofListener) {
        this.deleteProofListener = deleteProofListener;
        FoodyBuddyApplication.showProgressDialog(context.getString(R.string.loading_string));
        UserServices services = SetUpRetrofit.createService(context, UserServices.class);
        // Type 0 maps to false, and any other value, such as 1, 2 or -1, maps to true.
        if(type==0){
            isAddress=false;
        }
        else {
            isAddress=true;
        }
        // The request carries the access token, type and proofId.
        services.deleteProof(preferences.getAccessToken(),type,proofId).enqueue(callback);
    }

    public Callback<DeleteSellerProofResponse> callback = new Callback<DeleteSellerProofResponse>() {
        @Override
        public void onResponse(Call<DeleteSellerProofResponse> call, Response<DeleteSellerProofResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body().isSuccess()) {
                    // The boolean given to onSuccess is isAddress, so a call with type 1 that
                    // succeeds reports true and one with type 0 reports false.
                    deleteProofListener.onSuccess(isAddress);
                } else {
                    deleteProofListener.onError(response.body().getMessage());
                }

            } else {
                // A non-2xx reply only toasts the HTTP reason; the listener is not called.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<DeleteSellerProofResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Transport failures go to the application's error display without calling the
            // listener.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface DeleteProofListener {
        void onSuccess(boolean proofDeleted);

        void onError(String message);
    }
}
