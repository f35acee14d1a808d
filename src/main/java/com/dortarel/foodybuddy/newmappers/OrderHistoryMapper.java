/*
 * Shows a loading dialog and requests one page of order history with a caller-supplied token, the
 * page as a string, the side flag and a filters string, queuing the call with the shared callback.
 * fetchOrderHistory stores the listener first. The dialog is hidden on every outcome. A successful
 * reply with a non-null list goes to onSuccess together with the page size, or 0 when that is
 * absent. Anything else calls onError.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.responses.OrderHistory;
import com.dortarel.foodybuddy.retrofit.services.UserServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Fetches one page of the buyer's ("0") or seller's ("1") past orders; the listener gets the page and the page size. */
public class OrderHistoryMapper {
    public Context mContext;
    public OrderHistoryListener listener;

    public OrderHistoryMapper(@NonNull Context context) {
        this.mContext = context;
    }

    public void fetchOrderHistory(OrderHistoryListener listener, String token, int page, String isBuddy, String filters) {
        this.listener = listener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // The page becomes a string, so page 2 is sent as "2"; the token and filters pass through
        // unchanged.
        SetUpRetrofit.createService(mContext, UserServices.class).getOrderHistory(token, String.valueOf(page), isBuddy, filters).enqueue(callback);
    }

    public Callback<OrderHistory> callback = new Callback<OrderHistory>() {
        @Override
        public void onResponse(Call<OrderHistory> call, Response<OrderHistory> response) {
            FoodyBuddyApplication.hideProgressDialog();
            OrderHistory body = response.body();
            // Unlike the feed, an empty list counts as success here, so an empty page reaches
            // onSuccess with no orders.
            if (response.isSuccessful() && body != null && body.getList() != null) {
                // The page size from the body is passed on as perPageCount, not the number of
                // orders received; a missing value becomes 0.
                listener.onSuccess(body.getList(), body.getCountPerPage() != null ? body.getCountPerPage() : 0);
            } else {
                // Only HTTP errors show a toast; a body without a list reaches onError quietly.
                if (!response.isSuccessful()) {
                    FoodyBuddyApplication.showToast(response.message());
                }
                listener.onError();
            }
        }

        @Override
        public void onFailure(Call<OrderHistory> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            listener.onError();
        }
    };

    public interface OrderHistoryListener {
        void onSuccess(List<Order> orders, int perPageCount);

        void onError();
    }
}
