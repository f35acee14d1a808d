/*
 * Offers three sign-up choices that all lead to the mobile number screen. The foody and buddy
 * choices set the static isFoody flag and the saved dashboard side before navigating, so the
 * screens after it read the chosen side.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;

/**
 * First screen without a session: join as a foody, a buddy or an independent kitchen. Every
 * choice continues with the mobile number; the foody/buddy choice is kept as the dashboard's
 * last selected side and as the account type that sign-up sends (FoodyBuddyApplication.isFoody).
 */
public class SelectRegistrationFlowActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_registration_flow);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_select_registration_flow));

        findViewById(R.id.foody_flow_text_view).setOnClickListener(v -> {
            FoodyBuddyApplication.isFoody = true;
            preferences.setDashboardLastSelectedItem("FOODY");
            navigator.goToEnterMobileScreen();
        });
        findViewById(R.id.buddy_flow_text_view).setOnClickListener(v -> {
            FoodyBuddyApplication.isFoody = false;
            preferences.setDashboardLastSelectedItem("BUDDY");
            navigator.goToEnterMobileScreen();
        });
        // The kitchen choice sets neither isFoody nor the saved side, so whatever an earlier
        // choice or a default left there stays in place.
        findViewById(R.id.independent_kitchen_flow_text_view).setOnClickListener(v -> navigator.goToEnterMobileScreen());
    }
}
