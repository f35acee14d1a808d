/*
 * Shows how many buddies are active in the hub, read from the NoDishesData parcel under
 * noDishesData and formatted into the active_buddies_in_hub string. The screen has a back-enabled
 * toolbar and does nothing else.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.NoDishesData;

public class FoodyProfileOverviewBuddiesNotify extends BaseActivity {

    public NoDishesData noDishesData;
    public TextView activeBuddiesTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_profile_overview_buddies_notify);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_foody_profile_overview_buddies_notify));
        // The extra must be present, because the next lines read from it with no null check.
        noDishesData = getIntent().getParcelableExtra("noDishesData");
        activeBuddiesTextView = findViewById(R.id.active_buddies_text_view);
        activeBuddiesTextView.setText(getString(R.string.active_buddies_in_hub, noDishesData.getTotal_active_buddies()));
    }
}
