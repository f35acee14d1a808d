package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Notifications of the seller's private kitchen. Opens with its title.
 */
public class PrivateKitchenNotificationActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_notification);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_notifications));
        changeBackIcon(R.drawable.back);
    }
}
