package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import com.dortarel.foodybuddy.R;

/**
 * Dishes that can be requested in the hub "hubId", opened on the category "category_id". Opens
 * with its title.
 */
public class RequestDishLandingPage extends BaseActivity {

    public String categoryId;
    public String hubId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_dish_landing_page);
        categoryId = getIntent().getStringExtra("category_id");
        hubId = getIntent().getStringExtra("hubId");
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_request_dish_landing));
        changeBackIcon(R.drawable.back);
    }
}
