/*
 * Shows a loading dialog, requests the dish requests for the given side with the stored access
 * token, and queues the call with the shared callback. fetchRequest stores the listener and
 * isBuddy first. The callback reads both and passes isBuddy to saveRequests, so the rows are saved
 * for the side that was asked for. Every response and failure hides the dialog. The listener is
 * told only of success; errors end in a toast and the listener hears nothing.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.RequestOperations;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.AcceptRequestResponse;
import com.dortarel.foodybuddy.retrofit.services.RequestServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches the dish requests of the buyer ("0") or seller ("1") side and stores them through RequestOperations before onSuccess. */
public class FetchRequestsMapper {
    public Context mContext;
    public Preferences preferences;
    public AcceptRequestListener listener;
    /**
     * Kept from the latest fetchRequest so the callback can save the rows under the same side; a
     * later call replaces it.
     */
    public String isBuddy;

    public FetchRequestsMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void fetchRequest(AcceptRequestListener listener, String isBuddy) {
        this.listener = listener;
        this.isBuddy = isBuddy;
        // The loading text is read through the current activity's context, not through mContext.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, RequestServices.class).fetchRequests(preferences.getAccessToken(), isBuddy).enqueue(callback);
    }

    public Callback<AcceptRequestResponse> callback = new Callback<AcceptRequestResponse>() {
        @Override
        public void onResponse(Call<AcceptRequestResponse> call, Response<AcceptRequestResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            AcceptRequestResponse body = response.body();
            // Success needs both HTTP success and a true success flag; a null flag counts as
            // failure.
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())) {
                // Data or its request list may be absent even on success; then nothing is saved,
                // but onSuccess still fires.
                if (body.getData() != null && body.getData().getRequest() != null) {
                    new RequestOperations(mContext).saveRequests(body.getData().getRequest(), isBuddy);
                }
                // onSuccess is called only after saveRequests has returned.
                listener.onSuccess();
            } else {
                // A 200 reply with a false flag still shows response.message(), which is the HTTP
                // reason phrase, not a message from the body.
                FoodyBuddyApplication.showToast(response.message());
            }
        }

        @Override
        public void onFailure(Call<AcceptRequestResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface AcceptRequestListener {
        void onSuccess();
    }
}
