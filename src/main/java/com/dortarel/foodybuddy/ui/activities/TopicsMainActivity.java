/*
 * Opens the main topics screen: sets its layout after the base activity's setup, then shows the
 * toolbar with a back icon and the topics title.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Main topics screen. Opens with its title.
 */
public class TopicsMainActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_topics_main);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_topics_main));
    }
}
