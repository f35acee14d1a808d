/*
 * Opens the profile picture onboarding step with its layout and toolbar title; unlike the similar
 * screens it puts no back icon on the toolbar.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Onboarding step for the profile picture. Opens with its title.
 */
public class UploadProfilePictureActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_upload_profile_picture);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_upload_profile_picture));
    }
}
