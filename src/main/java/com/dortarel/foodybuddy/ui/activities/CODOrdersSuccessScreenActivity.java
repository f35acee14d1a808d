/*
 * Confirms the cash-only part of a split cart and shows the amount to be paid for it. Both cart
 * parcels arrive as extras and are passed on together to the order summary when the user
 * continues. This screen then closes, so going back does not return to it.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;

/**
 * The cash-only orders are placed; the regular orders still in the cart continue to their summary.
 */
public class CODOrdersSuccessScreenActivity extends BaseActivity {

    public AddToCartData addCartData;
    public AddToCartData addCashOnlyCartData;
    public TextView messageTextView, continueTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_c_o_d_orders_success_screen);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_c_o_d_orders_success_screen));
        addCartData = getIntent().getParcelableExtra("addCartData");
        addCashOnlyCartData = getIntent().getParcelableExtra("addCashOnlyCartData");
        messageTextView = findViewById(R.id.cod_success_message_text_view);
        // The amount shown is the cash-only cart's, not the regular cart's.
        messageTextView.setText(getString(R.string.cod_orders_placed, addCashOnlyCartData.getAmountToBePaid()));
        continueTextView = findViewById(R.id.continue_orders_text_view);
        continueTextView.setText(R.string.continue_orders_text_view);
        continueTextView.setOnClickListener(v -> {
            navigator.gotoOrderSummaryScreen(addCartData, addCashOnlyCartData);
            finish();
        });
    }
}
