/*
 * Nothing is stored when the screen is created. All the work happens when the start button is
 * tapped.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Introduces private kitchens before one is created. Starting one takes the seller's own hub as the kitchen's
 * primary area (PrivateKitchenChooseArea lists it first) and goes on to the choice of kitchen type.
 */
public class PrivateKitchenTutorialActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_tutorial);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_tutorial));
        changeBackIcon(R.drawable.back);
        findViewById(R.id.pk_tutorial_start).setOnClickListener(v -> {
            // Both primary hub values are copied from the seller's own hub before navigating, so
            // they are already in preferences when the next screen starts.
            preferences.setPrivateKitchenPrimaryHubId(preferences.getHubID());
            preferences.setPrivateKitchenPrimaryHubName(preferences.getHubName());
            navigator.gotoChoosePrivateKitchenTypeActivity();
        });
    }
}
