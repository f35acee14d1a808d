package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Introduces private kitchens before one is created. Opens with its title.
 */
public class PrivateKitchenTutorialActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchen_tutorial);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_pk_tutorial));
        changeBackIcon(R.drawable.back);
    }
}
