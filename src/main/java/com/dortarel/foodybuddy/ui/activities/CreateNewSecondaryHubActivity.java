/*
 * Opens a screen with its layout and a toolbar showing a back icon and a fixed title; it reads no
 * extras and sets no result.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

public class CreateNewSecondaryHubActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_create_new_secondary_hub);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_create_new_secondary_hub));
    }
}
