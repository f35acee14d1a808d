/*
 * Shows the apartment address details screen under a toolbar with a back icon, and records from
 * the launching intent whether it was opened from settings.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class ApartmentAddressDetailsActivity extends BaseActivity {

    public boolean isFromSettings;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_apartment_address_details);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_apartment_address_details));
        // Defaults to false when the launching intent lacks the extra.
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
    }
}
