/*
 * Opens the secondary hub search, keeping whether the search is by pin code (false when absent)
 * and setting the toolbar.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Searches secondary hubs by name or pin code ("isSearchPinCode"). Opens with its title.
 */
public class SecondaryHubSearchActivity extends BaseActivity {

    public boolean isSearchPinCode;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_hub_search);
        isSearchPinCode = getIntent().getBooleanExtra("isSearchPinCode", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_secondary_hub_search));
    }
}
