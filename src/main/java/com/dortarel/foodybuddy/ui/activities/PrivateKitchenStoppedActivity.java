package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Shown instead of the dashboard when the private kitchen is not active. Opens with its title.
 */
public class PrivateKitchenStoppedActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_stopped);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_stopped));
        changeBackIcon(R.drawable.back);
    }
}
