/*
 * Changes the status of a batch of requests in one server call. changeStatus records the listener,
 * status and list, and turns a null cancel reason into an empty string. It then joins each
 * request's order id into a bracketed list of quoted ids, shows a dialog and enqueues
 * changeOrderStatus with a freshly read access token. The shared callback closes the dialog and
 * calls the listener only when the reply is 2xx and its body reports success.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Request;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RejectAcceptRequestMapper {
    public Context mContext;
    public RequestStatusListener requestStatusListener;
    public String requestStatus;
    public List<Request> requestList;
    /**
     * No Preferences is kept here. changeStatus creates one for each call to read the access
     * token.
     */
    public RejectAcceptRequestMapper(@NonNull Context mContext) {
        this.mContext = mContext;
    }

    public void changeStatus(RejectAcceptRequestMapper.RequestStatusListener RequestStatusListener, List<Request> requestLists, String status, String cancelReason) {
        this.requestStatusListener = RequestStatusListener;
        this.requestStatus = status;
        this.requestList = requestLists;
        // The reason is always sent, and null becomes "" so the service never receives a null
        // value.
        if (cancelReason == null) {
            cancelReason = "";
        }
        StringBuilder requesIds = new StringBuilder();

        // JSON-style array of quoted order ids
        requesIds.append("[");

        // Order ids 3 and 5 give ["3","5"], and an empty list gives []. The ids come from each
        // Request's getOrderId.
        for (int i = 0; i < requestLists.size(); i++) {

            requesIds.append("\"" + requestLists.get(i).getOrderId() + "\"");

            if (i != requestLists.size() - 1)
                requesIds.append(",");

        }

        requesIds.append("]");
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The arguments go in the order token, id list, status, reason.
        SetUpRetrofit.createService(mContext, BuddyServices.class).changeOrderStatus(new Preferences(mContext).getAccessToken(),  requesIds.toString(), status, cancelReason).enqueue(callback);

    }


    public interface RequestStatusListener {
        void onSuccess();
    }

    public retrofit2.Callback<PhotoLikeResponse> callback = new retrofit2.Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // Both conditions must hold. A 2xx reply whose body reports no success, or any non-2xx
            // reply, ends silently once the dialog is closed.
            if (response.isSuccessful() && response.body().getSuccess()) {
                requestStatusListener.onSuccess();
            }

        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // The listener is not told of a network failure. Only the dialog closes and the
            // message is shown.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
