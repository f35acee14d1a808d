/*
 * Sets a new status on a batch of orders on the server and copies it into the order objects and
 * the pending-order store. changeStatus stores the listener, the list and the status in fields,
 * builds the id array, shows a progress dialog and enqueues the request. The callback reads those
 * fields, so they belong to the latest call. Local orders change only when the body reports
 * success.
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
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.BuddyServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ChangeOrderStatusMapper {
    public Preferences preferences;
    public Context mContext;
    public List<Order> ordersList;
    public OrderStatusListener orderStatusListener;
    public String orderStatus;
    public PendingOrderOperations pendingOrderOperations;

    public ChangeOrderStatusMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
        this.pendingOrderOperations = new PendingOrderOperations(context);
    }

    public void changeStatus(OrderStatusListener orderStatusListener, List<Order> ordersList, String orderStatus) {
        this.orderStatusListener = orderStatusListener;
        this.orderStatus = orderStatus;
        this.ordersList = ordersList;
        // Order ids are sent as a JSON array of strings
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // For orders 101 and 102 the string becomes ["101","102"], and a single order gives
        // ["101"] with no comma.
        for (int i = 0; i < ordersList.size(); i++) {
            sb.append("\"" + ordersList.get(i).getOrderId() + "\"");
            if (i != ordersList.size() - 1) {
                sb.append(",");
            }
        }
        sb.append("]");
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The fourth argument is always an empty string in this call.
        SetUpRetrofit.createService(mContext, BuddyServices.class).changeOrderStatus(preferences.getAccessToken(), sb.toString(), orderStatus, "").enqueue(callback);
    }

    public Callback<PhotoLikeResponse> callback = new Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                if (response.body().getSuccess()) {
                    for (Order order : ordersList) {
                        order.setOrderStatus(orderStatus);
                        // Each order is saved to the pending-order store only after its status is
                        // set, so the stored copy carries the new status.
                        pendingOrderOperations.updateOrder(order);
                    }
                }
                // The listener is called on any HTTP success, even when the body reports failure.
                // On an HTTP error status the dialog is hidden, but neither the listener nor a
                // message is triggered.
                orderStatusListener.onSuccess();
            }
        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface OrderStatusListener {
        void onSuccess();
    }


}
