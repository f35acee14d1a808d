package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class FoodyOrdersDashBoardActivity extends BaseActivity {

    public boolean isFromSuccessPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_orders_dashboard);
        isFromSuccessPage = getIntent().getBooleanExtra("fromSuccessful", false);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_foody_orders_dashboard));
        setUpDrawerLayout(0, 0);
    }

    /**
     * Reached from the order success page, back goes to the dashboard rather than the finished
     * order flow.
     */
    @Override
    public void onBackPressed() {
        if (isFromSuccessPage) {
            navigator.gotoDashboard(false);
            finish();
        } else {
            super.onBackPressed();
        }
    }
}
