/*
 * Inflates the apartments registration layout, then sets up the toolbar with a back icon and its
 * title; it reads no intent extras.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class RegistrationApartmentsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registration_apartments);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_registration_apartments));
    }
}
