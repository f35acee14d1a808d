/*
 * Declares two Retrofit form POSTs: one starts a payment for a cart transaction, and the other
 * reports the gateway's result back.
 */
package com.dortarel.foodybuddy.retrofit.services;

import com.dortarel.foodybuddy.retrofit.responses.PaymentResponse;
import com.dortarel.foodybuddy.retrofit.responses.RazorPayResponse;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/** Payment gateway result (SetUpRetrofit: payment/...). */
public interface PaymentService {

    /**
     * Sends no token field; the result is described only by these gateway values, each one a
     * string, with any null value omitted from the form.
     */
    @FormUrlEncoded
    @POST("payment/payment-response")
    Call<RazorPayResponse> sendRazorPayData(@Field("payment_type") String paymentType, @Field("payment_method") String paymentMethod, @Field("order_id") String orderId, @Field("signature") String signature, @Field("txn_id") String txnId, @Field("txn_amount") String txnAmount, @Field("tx_status") String txStatus, @Field("order_type") String orderType, @Field("account_no") String accountNo);

    /**
     * amount is a string, so the caller formats it; cart_txn_id ties the payment to the cart
     * transaction.
     */
    @FormUrlEncoded
    @POST("payment/make-payment")
    Call<PaymentResponse> makePayment(@Field("token") String token, @Field("payment_type") String paymentType, @Field("cart_txn_id") String cartTxnId, @Field("amount") String amount);
}
