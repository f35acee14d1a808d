/*
 * Posts the result of a payment gateway transaction to the server and reports the outcome to a
 * PaymentListener. sendCashFreeRsponse stores the listener, shows a progress dialog and enqueues
 * the request. The shared callback hides the dialog and then calls onSuccess or onFailure on the
 * listener stored by the latest call.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.RazorPayResponse;
import com.dortarel.foodybuddy.retrofit.services.PaymentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CashFreeMapper {
    public PaymentListener paymentListener;
    public Preferences preferences;
    public Context context;
    public String transactionId, paymentType, transactionAmount;

    public CashFreeMapper(Context context) {
        this.context = context;
        this.preferences = new Preferences(context);
    }

    /**
     * Every argument except the listener is forwarded unchanged to sendRazorPayData, in the same
     * order. Unlike the other requests here, no access token is attached, although preferences are
     * loaded in the constructor.
     */
    public void sendCashFreeRsponse(PaymentListener paymentListener, String paymentType, String paymentMethod, String orderId, String signature, String txnId, String txnAmount, String txStatus,String orderType,String account_no) {
        this.paymentListener = paymentListener;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(context, PaymentService.class).sendRazorPayData(paymentType, paymentMethod, orderId, signature, txnId, txnAmount, txStatus,orderType,account_no).enqueue(callback);
    }

    public Callback<RazorPayResponse> callback = new Callback<RazorPayResponse>() {
        @Override
        public void onResponse(Call<RazorPayResponse> call, Response<RazorPayResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            if (response.isSuccessful()) {
                // An HTTP success whose body reports no success is reported as a failure.
                if (response.body().isSuccess()) {
                    paymentListener.onSuccess();
                } else {
                    paymentListener.onFailure();
                }
            } else {
                // An HTTP error status, such as 500, reaches the listener as onFailure, and its
                // message is not shown to the user.
                paymentListener.onFailure();
            }
        }

        @Override
        public void onFailure(Call<RazorPayResponse> call, Throwable t) {
            // A network failure only shows an error message. onFailure is called only for
            // replies that the server rejects.
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
        }
    };

    public interface PaymentListener {
        void onSuccess();

        void onFailure();
    }

}
