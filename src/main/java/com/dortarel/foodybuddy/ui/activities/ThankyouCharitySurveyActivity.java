/*
 * Inflates its layout and sets up the toolbar with a back icon and title; nothing else runs.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Thanks the user for the charity survey.
 */
public class ThankyouCharitySurveyActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thankyou_charity_survey);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_thankyou_charity_survey));
    }
}
