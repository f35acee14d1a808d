/*
 * Confirmation screen with a toolbar back icon; its add-buyers button opens the kitchen dashboard
 * and closes this screen.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Shown once a private kitchen is created; "add buyers" opens its dashboard.
 */
public class PrivateKitchenCreatedSuccessActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_created_success);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchen_created_success));
        findViewById(R.id.pk_success_add_buyers).setOnClickListener(v -> {
            navigator.gotoKitchenDashBoardActivity();
            // Finished after navigating so back does not return to this confirmation.
            finish();
        });
    }
}
