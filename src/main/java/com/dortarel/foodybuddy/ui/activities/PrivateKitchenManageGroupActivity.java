package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Manages the groups (hubs) of the private kitchen. Opens with its title.
 */
public class PrivateKitchenManageGroupActivity extends BaseActivity {

    public boolean isFromConnectedHubs, isFromPKDashboard;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_manage_group);
        isFromConnectedHubs = getIntent().getBooleanExtra("isFromConnectedHubs", false);
        isFromPKDashboard = getIntent().getBooleanExtra("isFromPKDashboard", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_manage_group));
    }
}
