/*
 * Sets up the toolbar without a back icon and binds a pager to RequestDishesPagerAdapter.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.RequestDishesPagerAdapter;

/**
 * First-run introduction to requesting dishes: the pages of RequestDishesPagerAdapter.
 */
public class RequestDishesFTUEActivity extends BaseActivity {

    public ViewPager viewPager;
    public RequestDishesPagerAdapter pagerAdapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_request_dishes_ftue);
        setUpToolBar();
        setToolBarTitle(getString(R.string.title_request_dishes_ftue));
        viewPager = findViewById(R.id.request_dishes_ftue_view_pager);
        // The fragment manager is the first argument here, while the other pager adapters in these
        // screens take the activity first.
        pagerAdapter = new RequestDishesPagerAdapter(getSupportFragmentManager(), this);
        viewPager.setAdapter(pagerAdapter);
    }
}
