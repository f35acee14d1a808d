/*
 * Sends a refund request for a list of orders and reports the server's reply. refundAmount stores
 * the listener, joins the orders' ids into a bracketed list of quoted ids, shows a loading dialog
 * and enqueues processRefund with the saved access token and the refund string. The shared
 * callback field then closes the dialog and either hands the body to the stored listener or shows
 * an error. Because the listener lives in a field, a second call made before the first reply
 * arrives replaces it, and both replies then reach the newer listener.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.pojo.Order;
import com.dortarel.foodybuddy.retrofit.responses.PhotoLikeResponse;
import com.dortarel.foodybuddy.retrofit.services.WeeklyServices;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class RefundAmountMapper {
    public Context mContext;
    public Preferences preferences;
    public RefundAmountListener refundAmountListener;
    public String orderStatus;
    public List<Order> ordersList;
    public RefundAmountMapper(@NonNull Context mContext) {
        this.mContext = mContext;
        preferences = new Preferences(mContext);
    }

    public void refundAmount(RefundAmountMapper.RefundAmountListener refundAmountListener, List<Order> ordersList, String refundString) {
        this.refundAmountListener = refundAmountListener;
        this.orderStatus = orderStatus;
        this.ordersList = ordersList;
        StringBuilder orderIds = new StringBuilder();

        // JSON-style array of quoted order ids
        orderIds.append("[");

        // For orders with ids 7 and 9 this builds ["7","9"], and an empty list gives []. A comma
        // follows every id except the last, so the string never ends in ",]".
        for (int i = 0; i < ordersList.size(); i++) {

            orderIds.append("\"" + ordersList.get(i).getOrderId()+"\"");

            if (i != ordersList.size() - 1)
                orderIds.append(",");

        }

        orderIds.append("]");
        // The dialog text is read from the current activity's context rather than mContext. Both
        // callback methods close the dialog again.
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        // enqueue returns at once and the reply arrives later through callback. Any work that
        // needs the result must go in the listener.
        SetUpRetrofit.createService(mContext, WeeklyServices.class).processRefund(preferences.getAccessToken(),  orderIds.toString(), refundString).enqueue(callback);

    }


    public interface RefundAmountListener {
        void onSuccess(PhotoLikeResponse askBuddy);
    }

    /**
     * One callback object serves every call on this instance. It reads refundAmountListener only
     * when a reply arrives.
     */
    public retrofit2.Callback<PhotoLikeResponse> callback = new retrofit2.Callback<PhotoLikeResponse>() {
        @Override
        public void onResponse(Call<PhotoLikeResponse> call, Response<PhotoLikeResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            // A non-2xx status hides the dialog and shows an error message.
            if (response.isSuccessful()) {
                // The listener is called only for 2xx replies. It never learns of HTTP errors or
                // network failures.
                refundAmountListener.onSuccess(response.body());
            } else {
                FoodyBuddyApplication.showRetrofitErrorResponse(response.message());
            }

        }

        @Override
        public void onFailure(Call<PhotoLikeResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            // Network and conversion failures end here. The listener is not called; the dialog
            // closes and the throwable's message is shown.
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };
}
