package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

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
    public TextView summaryTextView;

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
        if (itemType != null) {
            summaryTextView.setText(getString(R.string.class_store_item_summary, itemType, unitPrice, deliveryStart, deliveryEnd, remainingAvailability));
        } else {
            summaryTextView.setText(getString(isClass ? R.string.class_order_total : R.string.goodies_order_total, totalCost));
        }
    }
}
