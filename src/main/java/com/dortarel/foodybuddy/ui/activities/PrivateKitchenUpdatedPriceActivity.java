package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Shown instead of the dashboard when the kitchen is active but its plan is not. Opens with its title.
 */
public class PrivateKitchenUpdatedPriceActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_updated_price);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_updated_price));
        changeBackIcon(R.drawable.back);
    }
}
