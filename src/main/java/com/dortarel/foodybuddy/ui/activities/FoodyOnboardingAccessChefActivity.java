/*
 * Shows a static screen from its layout under a toolbar with a back icon and its own title; it
 * fetches nothing and keeps no state.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class FoodyOnboardingAccessChefActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_foody_onboarding_access_chef);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_foody_onboarding_access_chef));
    }
}
