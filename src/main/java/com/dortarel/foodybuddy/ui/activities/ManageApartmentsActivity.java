package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.dortarel.foodybuddy.R;

public class ManageApartmentsActivity extends BaseActivity {

    public boolean nudgeReceived, fromNotification;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_apartments);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_manage_apartments));
        nudgeReceived = getIntent().getBooleanExtra("nudge_received", false);
        fromNotification = getIntent().getBooleanExtra("fromNotification", false);
    }
}
