package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.AddToCartData;
import com.dortarel.foodybuddy.retrofit.pojo.ServerCartItem;

/**
 * Summary of the regular items added to the cart ("addCartData") and of the cash-only ones ("addCashOnlyCartData", optional).
 */
public class OrderSummaryActivity extends BaseActivity {

    public AddToCartData addCartData, addCashOnlyCartData;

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
        appendItems(items, addCashOnlyCartData);
        ((TextView) findViewById(R.id.order_items_text_view)).setText(items.toString().trim());
        ((TextView) findViewById(R.id.amount_to_pay_text_view)).setText(getString(R.string.order_summary_amount, addCartData.getAmountToBePaid()));
    }

    private void appendItems(StringBuilder items, AddToCartData data) {
        if (data != null && data.getAddedItems() != null) {
            for (ServerCartItem item : data.getAddedItems()) {
                items.append(item.getDishName()).append('\n');
            }
        }
    }
}
