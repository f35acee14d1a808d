package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Searches dishes at "hubId". Opens with its title.
 */
public class SearchDishActivity extends BaseActivity {

    public String hubId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search_dish);
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_search_dish));
    }
}
