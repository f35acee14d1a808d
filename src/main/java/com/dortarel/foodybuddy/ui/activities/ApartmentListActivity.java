/*
 * Reuses the apartment selection screen and only adds the hub type passed by the caller.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

/**
 * The apartment list of a city (settings and registration), shown by SelectApartmentActivity's
 * ApartmentsListFragment; the chosen apartment is stored in preferences by the fragment, which
 * from settings ("IS_FROM_SETTINGS") returns RESULT_OK once one is picked.
 */
public class ApartmentListActivity extends SelectApartmentActivity {

    public String hubType;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Read after super.onCreate, so any setup inside the parent's onCreate still sees null
        // here; it also stays null when the extra is missing.
        hubType = getIntent().getStringExtra("hubType");
    }
}
