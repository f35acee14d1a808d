/*
 * Opens the on-request dish search for one seller, keeping the seller id from the intent (0 when
 * absent) and setting the toolbar.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Searches the on-request dishes of seller "buddyId". Opens with its title.
 */
public class SearchBuddyRequestDishActivity extends BaseActivity {

    public int buddyId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_buddy_request_dish);
        buddyId = getIntent().getIntExtra("buddyId", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_search_buddy_request_dish));
    }
}
