/*
 * Shows the weekly planner explainer with its layout and title; the position extra is kept as a
 * string, null when absent.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Explains the weekly planner (page "position"). Opens with its title.
 */
public class WeeklyPlannerStaticTextActivity extends BaseActivity {

    public String position;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weekly_planner_static_text);
        position = getIntent().getStringExtra("position");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_weekly_planner_static_text));
    }
}
