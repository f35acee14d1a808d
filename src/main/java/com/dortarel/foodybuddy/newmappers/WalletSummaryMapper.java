/*
 * Loads the wallet summary for a user id and hands it to a listener only when the reply is
 * complete. fetchWalletSummary stores the listener, shows a loading dialog and enqueues the shared
 * callback with the access token and the user id as text. The callback hides the dialog and then
 * takes one of several branches. Each of those branches ends in exactly one call to onSuccess or
 * onError, so the caller can always leave its loading state.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.WalletSummary;
import com.dortarel.foodybuddy.retrofit.responses.WalletSummaryResponse;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class WalletSummaryMapper {

    public Context mContext;
    public Preferences preferences;
    public WalletSummaryListener listener;

    public WalletSummaryMapper(@NonNull Context context) {
        this.mContext = context;
        preferences = new Preferences(context);
    }

    /**
     * userId must be non-null, because it is sent through toString(). For example, user 17 is sent
     * as "17".
     */
    public void fetchWalletSummary(WalletSummaryListener listener, Integer userId) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        UserServices userServices = SetUpRetrofit.createService(mContext, UserServices.class);

        Call<WalletSummaryResponse> call = userServices.getWalletSummary(preferences.getAccessToken(),userId.toString());
        call.enqueue(callback);
    }


    public Callback<WalletSummaryResponse> callback = new Callback<WalletSummaryResponse>() {
        @Override
        public void onResponse(Call<WalletSummaryResponse> call, Response<WalletSummaryResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                WalletSummaryResponse walletSummaryResponse = response.body();
                WalletSummary walletSummary = walletSummaryResponse.getWalletSummary();
                // onSuccess needs three conditions: getSuccess() is true, the summary is non-null
                // and its transaction list is non-null. A 2xx reply with success true but no
                // transaction list still goes to onError.
                if (walletSummaryResponse.getSuccess() && walletSummary != null && walletSummary.getWalletTransactions() != null) {
                    listener.onSuccess(walletSummary);
                } else {
                    // onError receives false on all three error paths, so its argument does not
                    // tell them apart.
                    listener.onError(false);
                }
            } else {
                listener.onError(false);
                // The listener is told before the toast appears, in this branch only; other
                // branches show no toast.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<WalletSummaryResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            listener.onError(false);
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface WalletSummaryListener {
        void onSuccess(WalletSummary walletSummary);
        void onError(boolean isError);
    }
}
