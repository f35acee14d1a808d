package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * The seller's secondary hubs ("vacantSlotCount" of "totalSlotCount" slots free). Opens with its title.
 */
public class SecondaryHubsActivity extends BaseActivity {

    public boolean isAddedByAdmin;
    public int vacantSlotCount, totalSlotCount;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_secondary_hubs);
        isAddedByAdmin = getIntent().getBooleanExtra("isAddedByAdmin", false);
        vacantSlotCount = getIntent().getIntExtra("vacantSlotCount", 0);
        totalSlotCount = getIntent().getIntExtra("totalSlotCount", 0);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_secondary_hubs));
    }
}
