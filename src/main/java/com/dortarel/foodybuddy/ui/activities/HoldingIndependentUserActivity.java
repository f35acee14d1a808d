/*
 * Shows a static screen from its layout under a toolbar with a back icon and its title; it fetches
 * nothing and keeps no state.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class HoldingIndependentUserActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_holding_independent_user);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_holding_independent_user));
    }
}
