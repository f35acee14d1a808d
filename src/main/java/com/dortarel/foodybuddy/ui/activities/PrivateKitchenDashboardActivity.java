package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Dashboard of the seller's private kitchen. Opens with its title.
 */
public class PrivateKitchenDashboardActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_dashboard);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_dashboard));
        changeBackIcon(R.drawable.back);
    }
}
