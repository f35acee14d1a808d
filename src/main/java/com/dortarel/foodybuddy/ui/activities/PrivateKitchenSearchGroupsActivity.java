package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Searches apartments or localities ("hubType") to add to the private kitchen. Opens with its title.
 */
public class PrivateKitchenSearchGroupsActivity extends BaseActivity {

    public String hubType;
    public boolean isFromSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_search_groups);
        hubType = getIntent().getStringExtra("hubType");
        isFromSettings = getIntent().getBooleanExtra("isFromSettings", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_search_groups));
    }
}
