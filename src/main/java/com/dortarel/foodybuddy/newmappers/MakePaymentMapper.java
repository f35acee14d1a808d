/*
 * Shows a loading dialog and sends the payment with the stored access token, the payment type, the
 * cart transaction id and the amount, keeping the type and the id in fields. The shared callback
 * reads those fields back, hides the dialog, and reports to the listener stored by makePayment.
 * Success passes the stored type and cart id plus the new cart id from the body. Every failure,
 * whether HTTP, flag or network, both shows a toast and calls onFailure, so the listener always
 * hears exactly one outcome.
 */
package com.dortarel.foodybuddy.newmappers;

import android.content.Context;

import androidx.annotation.NonNull;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.SetUpRetrofit;
import com.dortarel.foodybuddy.retrofit.responses.PaymentResponse;
import com.dortarel.foodybuddy.retrofit.services.PaymentService;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/** Places the order of a cart transaction with the given payment type; onSuccess gets the new cart id as paymentTxnId. */
public class MakePaymentMapper {
    public Context mContext;
    public Preferences preferences;
    public PaymentListener listener;
    /**
     * Kept from the latest makePayment so the callback can echo them; a later call replaces them
     * before an earlier answer arrives.
     */
    public String paymentType, cartTxnId;

    public MakePaymentMapper(@NonNull Context context) {
        this.mContext = context;
        this.preferences = new Preferences(context);
    }

    public void makePayment(PaymentListener listener, String paymentType, String cartTxnId, String amount) {
        this.listener = listener;
        this.paymentType = paymentType;
        this.cartTxnId = cartTxnId;
        FoodyBuddyApplication.showProgressDialog(FoodyBuddyApplication.getCurrentActivityContext().getString(R.string.loading_string));
        SetUpRetrofit.createService(mContext, PaymentService.class).makePayment(preferences.getAccessToken(), paymentType, cartTxnId, amount).enqueue(callback);
    }

    public Callback<PaymentResponse> callback = new Callback<PaymentResponse>() {
        @Override
        public void onResponse(Call<PaymentResponse> call, Response<PaymentResponse> response) {
            FoodyBuddyApplication.hideProgressDialog();
            PaymentResponse body = response.body();
            if (response.isSuccessful() && body != null && Boolean.TRUE.equals(body.getSuccess())) {
                // The stored cartTxnId arrives as orderTxnId, and the new cart id arrives as
                // paymentTxnId; paymentTxnId is null when the body has no cart id data.
                listener.onSuccess(paymentType, cartTxnId, body.getCartIdData() != null ? body.getCartIdData().getNewCartId() : null);
            } else {
                // A body message is preferred, so a 200 reply with a false flag shows the server's
                // text; without a body the HTTP reason phrase is used.
                String message = body != null ? body.getMessage() : response.message();
                FoodyBuddyApplication.showToast(message);
                listener.onFailure(message);
            }
        }

        @Override
        public void onFailure(Call<PaymentResponse> call, Throwable t) {
            FoodyBuddyApplication.hideProgressDialog();
            FoodyBuddyApplication.showRetrofitErrorResponse(t.getMessage());
            // The same message, which may be null, goes to the error display and to onFailure.
            listener.onFailure(t.getMessage());
        }
    };

    public interface PaymentListener {
        void onSuccess(String paymentType, String orderTxnId, String paymentTxnId);

        void onFailure(String str);
    }
}
