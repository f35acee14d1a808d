/*
 * Lists the dish names of both carts, then shows the wallet amount used and the remainder of the
 * regular cart. The pay button settles through the wallet only when nothing remains; otherwise it
 * just shows a toast. onPaymentSuccess posts a gateway result for the server to check. Both
 * listeners end in paid, which lowers the stored credits and opens the success screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.CashFreeMapper;
import com.dortarel.foodybuddy.newmappers.MakePaymentMapper;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;
import com.dortarel.foodybuddy.utils.Constants;

/**
 * Summary of the regular items added to the cart ("addCartData") and of the cash-only ones ("addCashOnlyCartData",
 * optional), and their payment: the wallet amount the server applied, then the rest online.
 */
public class OrderSummaryActivity extends BaseActivity {

    /**
     * addCartData is required, since every amount is read from it; the cash-only cart may be null
     * and only contributes dish names.
     */
    public AddToCartData addCartData, addCashOnlyCartData;
    public TextView payTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_summary);
        addCartData = getIntent().getParcelableExtra("addCartData");
        addCashOnlyCartData = getIntent().getParcelableExtra("addCashOnlyCartData");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_order_summary));

        StringBuilder items = new StringBuilder();
        appendItems(items, addCartData);
        // Cash-only names follow the regular ones, one per line; trim drops the last newline.
        appendItems(items, addCashOnlyCartData);
        ((TextView) findViewById(R.id.order_items_text_view)).setText(items.toString().trim());
        ((TextView) findViewById(R.id.wallet_used_text_view)).setText(getString(R.string.p5c_wallet_used, addCartData.getWalletAmountUsed()));
        ((TextView) findViewById(R.id.amount_to_pay_text_view)).setText(getString(R.string.order_summary_amount, addCartData.getAmountToBePaid()));
        payTextView = findViewById(R.id.order_summary_pay);
        payTextView.setOnClickListener(v -> pay());
    }

    private void appendItems(StringBuilder items, AddToCartData data) {
        if (data != null && data.getAddedItems() != null) {
            for (ServerCartItem item : data.getAddedItems()) {
                items.append(item.getDishName()).append('\n');
            }
        }
    }

    /** The wallet pays alone when it covers the whole amount; any rest needs the payment gateway's checkout. */
    private void pay() {
        if (addCartData.getAmountToBePaid() == 0) {
            // Nothing left to pay: a wallet payment for this cart's transaction id with amount
            // "0", reported to walletListener.
            new MakePaymentMapper(mContext).makePayment(walletListener, Constants.PAYMENT_TYPE_WALLET, addCartData.getCartTxnId(), "0");
        } else {
            // With a remainder, no payment is started here.
            FoodyBuddyApplication.showToast(getString(R.string.p5c_gateway_unavailable));
        }
    }

    /** The payment gateway's checkout result: posted for the server to verify it and place the orders. */
    public void onPaymentSuccess(String paymentId, String signature) {
        // When some wallet was used, for example 50, the type is wallet plus gateway; with 0 used,
        // gateway only.
        String type = addCartData.getWalletAmountUsed() > 0 ? Constants.PAYMENT_TYPE_WALLET_AND_RAZORPAY : Constants.PAYMENT_TYPE_RAZORPAY;
        // The amount sent is the regular cart's remainder as text, tied to the same cart
        // transaction id.
        new CashFreeMapper(mContext).sendCashFreeRsponse(gatewayListener, type, "card", addCartData.getCartTxnId(), signature, paymentId,
                String.valueOf(addCartData.getAmountToBePaid()), "SUCCESS", "ORDER", "");
    }

    public MakePaymentMapper.PaymentListener walletListener = new MakePaymentMapper.PaymentListener() {
        @Override
        public void onSuccess(String paymentType, String orderTxnId, String paymentTxnId) {
            paid();
        }

        @Override
        public void onFailure(String str) {
        }
    };

    public CashFreeMapper.PaymentListener gatewayListener = new CashFreeMapper.PaymentListener() {
        @Override
        public void onSuccess() {
            paid();
        }

        @Override
        public void onFailure() {
            // A rejected gateway payment only shows a toast and keeps the screen open.
            FoodyBuddyApplication.showToast(getString(R.string.p5c_payment_failed));
        }
    };

    /** The wallet used is deducted from the stored credits, as after a cash-only order. */
    private void paid() {
        // Zero usage passes too and subtracts nothing; stored credits "120" with 50 used become
        // "70".
        if (addCartData.getWalletAmountUsed() >= 0) {
            Integer credits = Integer.parseInt(preferences.getFoodyBuddyCredits()) - addCartData.getWalletAmountUsed();
            preferences.setFoodyBuddyCredits(credits.toString());
        }
        // Both carts go to the success screen; finishing keeps back from returning here.
        navigator.gotoOrderSuccessfulScreen(addCartData, addCashOnlyCartData);
        finish();
    }
}
