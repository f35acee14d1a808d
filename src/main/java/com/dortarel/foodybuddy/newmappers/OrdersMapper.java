/*
 * Shows a loading dialog and asks for the seller's orders with the stored access token, status,
 * isRequest, date, side flag and the two id filters, then queues the call with the shared
 * callback. setFilterOrder stores the listener first. The dialog is hidden on every outcome. On a
 * successful reply with a true flag and data, the orders are saved first, and then the whole
 * response and the number of orders go to onSuccess. Every other outcome calls onError.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.OrdersResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Fetches the seller's orders in one status, narrowed to the hubs and dishes given as JSON arrays
 * (an empty string sends no filter), and stores them through PendingOrderOperations before
 * onSuccess.
 */
public class OrdersMapper {
    public Context mContext;
    public Preferences preferences;
    public OrdersListener listener;

    public OrdersMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void setFilterOrder(OrdersListener listener, String status, String isRequest, String date, String isBuddy, String hubIds, String dishIds) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // TextUtils.isEmpty is true for null as well, so a null filter is also sent as null; any
        // non-empty text, even "[]", is sent as is.
        SetUpRetrofit.createService(mContext, BuddyServices.class).getOrders(preferences.getAccessToken(), status, isRequest, date, isBuddy,
                TextUtils.isEmpty(hubIds) ? null : hubIds, TextUtils.isEmpty(dishIds) ? null : dishIds).enqueue(callback);
    }

    public Callback<OrdersResponse> callback = new Callback<OrdersResponse>() {
        @Override
        public void onResponse(Call<OrdersResponse> call, Response<OrdersResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            OrdersResponse body = response.body();
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess()) && body.getData() != null) {
                // Orders are saved before onSuccess is called, even when the list is empty.
                new PendingOrderOperations(mContext).saveOrders(body.getData());
                // totalPendingCount is the size of this response's list, whatever status was asked
                // for; for example, 3 orders give 3.
                listener.onSuccess(body, body.getData().size());
            } else {
                // Only HTTP errors show a toast; a false flag or missing data reach onError
                // quietly.
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                listener.onError();
            }
        }

        @Override
        public void onFailure(Call<OrdersResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onError();
        }
    };

    public interface OrdersListener {
        void onSuccess(OrdersResponse ordersResponse, int totalPendingCount);

        void onError();
    }
}
