/*
 * Shows the seller a fixed under-review message under a toolbar with a back icon and title. Its
 * only action sends the user to the dashboard and closes this screen, so going back from the
 * dashboard does not land here again.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.widget.TextView;

import com.dortarel.foodybuddy.R;

/**
 * Next step of seller registration, once both proofs are uploaded: the request is received and under review (the
 * seller stays unverified until it is approved), and "Proceed" leads on to the dashboard.
 */
public class ProceedBuddyRegistrationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_proceed_buddy_registration);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_proceed_buddy_registration));
        ((TextView) findViewById(R.id.proceed_buddy_registration_message)).setText(R.string.proceed_buddy_registration_under_review);
        findViewById(R.id.proceed_buddy_registration_proceed).setOnClickListener(v -> {
            // Passes false to gotoDashboard; the finish that follows takes this step off the back
            // stack.
            navigator.gotoDashboard(false);
            finish();
        });
    }
}
