/*
 * Summarises a class or store cart from intent extras and pays for it from the wallet. Payment
 * goes through MakePaymentMapper only when the stored credits cover totalCost; on success, the
 * local credit balance is reduced and the stored cart id cleared. Every path ends in result(),
 * which opens the order result screen with the class/store flag and closes this screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.newmappers.MakePaymentMapper;
import com.dortarel.foodybuddy.utils.Constants;

public class ClassStoreOrderSummaryActivity extends BaseActivity {

    public int cartId;
    public boolean isClass;
    public int totalCost;
    public int itemId;
    public int itemLookupId;
    public String itemType;
    public int unitPrice;
    public String deliveryStart;
    public String deliveryEnd;
    public int remainingAvailability;
    public TextView summaryTextView, payTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_class_store_order_summary);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_class_store_order_summary));
        cartId = getIntent().getIntExtra("cartId", 0);
        isClass = getIntent().getBooleanExtra("isClass", false);
        totalCost = getIntent().getIntExtra("totalCost", 0);
        itemId = getIntent().getIntExtra("item_id", 0);
        itemLookupId = getIntent().getIntExtra("item_lookup_id", 0);
        itemType = getIntent().getStringExtra("item_type");
        unitPrice = getIntent().getIntExtra("unit_price", 0);
        deliveryStart = getIntent().getStringExtra("delivery_start");
        deliveryEnd = getIntent().getStringExtra("delivery_end");
        remainingAvailability = getIntent().getIntExtra("remainingAvailability", 0);
        summaryTextView = findViewById(R.id.order_summary_text_view);
        // A non-null item type means a single item was passed with its details. Otherwise only the
        // total is shown, worded according to isClass.
        if (itemType != null) {
            summaryTextView.setText(getString(R.string.class_store_item_summary, itemType, unitPrice, deliveryStart, deliveryEnd, remainingAvailability));
        } else {
            summaryTextView.setText(getString(isClass ? R.string.class_order_total : R.string.goodies_order_total, totalCost));
        }
        payTextView = findViewById(R.id.order_summary_pay);
        payTextView.setOnClickListener(v -> pay());
    }

    /** As for dishes: the wallet pays when it covers the total; else the payment gateway, which this device lacks: unpaid. */
    private void pay() {
        // Credits are stored as a string: 500 credits cover a total of 450, while 400 do not, and
        // the order is then reported unpaid.
        if (Integer.parseInt(preferences.getFoodyBuddyCredits()) >= totalCost) {
            new MakePaymentMapper(mContext).makePayment(walletListener, Constants.PAYMENT_TYPE_WALLET, String.valueOf(cartId),
                    String.valueOf(totalCost));
        } else {
            FoodyBuddyApplication.showToast(getString(R.string.p5c_gateway_unavailable));
            result(false);
        }
    }

    public MakePaymentMapper.PaymentListener walletListener = new MakePaymentMapper.PaymentListener() {
        @Override
        public void onSuccess(String paymentType, String orderTxnId, String paymentTxnId) {
            // The local balance is lowered by the total here rather than fetched again; 500
            // credits after a 450 order leave "50".
            preferences.setFoodyBuddyCredits(String.valueOf(Integer.parseInt(preferences.getFoodyBuddyCredits()) - totalCost));
            // the cart is ordered: the next booking starts a new one
            preferences.setClassStoreCartId(0);
            result(true);
        }

        @Override
        public void onFailure(String str) {
            result(false);
        }
    };

    /**
     * Shared ending: the result screen is told whether the payment succeeded and whether this was
     * a class. This screen then closes, so going back skips it.
     */
    private void result(boolean isSuccess) {
        navigator.gotoClassStoreOrderResult(isSuccess, isClass);
        finish();
    }
}
