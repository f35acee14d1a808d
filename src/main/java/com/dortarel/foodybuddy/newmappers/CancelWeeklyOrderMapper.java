/*
 * Sends a cancellation for a batch of weekly orders to the server and, on success, updates those
 * orders in memory and stores the new credit balance. cancelOrder keeps the listener, the order
 * list and the new status in fields, builds the id array, shows a progress dialog and enqueues the
 * request. The shared callback later reads those same fields, so they always belong to the most
 * recent cancelOrder call. The listener hears only of HTTP successes; HTTP errors and network
 * failures show a message instead.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.pojo.WeeklyCancelOrdersResponse;
import com.dortarel.foodybuddy.retrofit.services.WeeklyServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CancelWeeklyOrderMapper {
    public Preferences preferences;
    public Context mContext;
    public List<Order> ordersList;
    public OrderStatusListener orderStatusListener;
    public String orderStatus;
    public PendingOrderOperations pendingOrderOperations;

    public CancelWeeklyOrderMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
        this.pendingOrderOperations = new PendingOrderOperations(context);
    }

    public void cancelOrder(OrderStatusListener orderStatusListener, List<Order> ordersList, String orderStatus, String reason, String comment) {
        this.orderStatusListener = orderStatusListener;
        this.orderStatus = orderStatus;
        this.ordersList = ordersList;
        // Order ids are sent as a JSON array of strings
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // Ids are wrapped in quotes without escaping, so for ids 12 and 30 the loop yields
        // ["12","30"], and an empty list yields [] while still sending a request.
        for (int i = 0; i < ordersList.size(); i++) {
            sb.append("\"" + ordersList.get(i).getOrderId() + "\"");
            // A comma follows every id except the last, so the array never ends with a trailing
            // comma.
            if (i != ordersList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The access token from preferences authorises the request, and the reason and comment are
        // passed through unchanged.
        SetUpRetrofit.createService(mContext, WeeklyServices.class).cancelOrder(preferences.getAccessToken(), sb.toString(), orderStatus, reason, comment).enqueue(callback);
    }

    public Callback<WeeklyCancelOrdersResponse> callback = new Callback<WeeklyCancelOrdersResponse>() {
        @Override
        public void onResponse(Call<WeeklyCancelOrdersResponse> call, Response<WeeklyCancelOrdersResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // The statuses and wallet amount change only when the body reports success, yet
                // the listener below is still called with the body when it does not.
                if (response.body().getSuccess()) {
                    for (Order order : ordersList) {
                        order.setOrderStatus(orderStatus);
                    }
                    // The wallet amount is stored as its string form, so 150.5 is saved as
                    // "150.5".
                    preferences.setFoodyBuddyCredits("" + response.body().getData().getWalletAmount());
                }
                orderStatusListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }
        }

        @Override
        public void onFailure(Call<WeeklyCancelOrdersResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface OrderStatusListener {
        void onSuccess(WeeklyCancelOrdersResponse ordersResponse);
    }
}
