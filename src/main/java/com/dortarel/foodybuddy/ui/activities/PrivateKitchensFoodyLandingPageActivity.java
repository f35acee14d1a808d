/*
 * Sets up a two-tab pager, Discover and My kitchens, and binds a TabLayout to it. The screen opens
 * on the second tab when managePKByDefault is true. discoverKitchens switches back to the first
 * tab for any caller that holds this activity.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.DiscoverKitchensFragment;
import com.dortarel.foodybuddy.ui.fragments.UserKitchensFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * Private kitchens for buyers: discover kitchens, and the user's own (first when "managePKByDefault"); search opens
 * SearchKitchen.
 */
public class PrivateKitchensFoodyLandingPageActivity extends BaseActivity {

    public boolean managePKByDefault;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_private_kitchens_foody_landing_page);
        managePKByDefault = getIntent().getBooleanExtra("managePKByDefault", false);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_private_kitchens_foody_landing_page));
        findViewById(R.id.private_kitchens_search).setOnClickListener(v -> navigator.gotoSearchKitchensScreen());
        viewPager = findViewById(R.id.private_kitchens_view_pager);
        String[] titles = {getString(R.string.pk_tab_discover), getString(R.string.pk_tab_my_kitchens)};
        // getItem builds a new fragment each time. FragmentPagerAdapter calls it only when the
        // fragment manager does not already hold that page.
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 is discovery, and every other position gives UserKitchensFragment.
                return position == 0 ? new DiscoverKitchensFragment() : new UserKitchensFragment();
            }

            @Override
            public int getCount() {
                // The page count comes from titles, so the tabs and pages always stay in step.
                return titles.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }
        });
        ((TabLayout) findViewById(R.id.private_kitchens_tab_layout)).setupWithViewPager(viewPager);
        // Runs after the TabLayout is bound, so the selected tab follows the chosen page.
        viewPager.setCurrentItem(managePKByDefault ? 1 : 0);
    }

    public void discoverKitchens() {
        // Index 0 is the discover page built by getItem.
        viewPager.setCurrentItem(0);
    }
}
