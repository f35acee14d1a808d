package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * The cooking classes ("isClass") or products the user registered for. Opens with its title.
 */
public class RegisteredClassBrandActivity extends BaseActivity {

    public boolean isClass;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_registered_class_brand);
        isClass = getIntent().getBooleanExtra("isClass", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_registered_class_brand));
    }
}
