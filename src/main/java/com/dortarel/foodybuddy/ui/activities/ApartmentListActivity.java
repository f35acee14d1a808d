package com.dortarel.foodybuddy.ui.activities;

import android.app.Activity;
import android.os.Bundle;

/**
 * The apartment list of a city (settings and registration), shown by SelectApartmentActivity's
 * ApartmentsListFragment; the chosen apartment is stored in preferences by the fragment.
 */
public class ApartmentListActivity extends SelectApartmentActivity {

    public boolean isFromSettings;
    public String hubType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isFromSettings = getIntent().getBooleanExtra("IS_FROM_SETTINGS", false);
        hubType = getIntent().getStringExtra("hubType");
        if (isFromSettings) {
            setResult(Activity.RESULT_OK);
        }
    }
}
