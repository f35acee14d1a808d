/*
 * Loads the chef's profile by buddyId and shows its active dishes in a tabbed pager opened at
 * pageIndex. onCreate reads the extras, sets the title and views, then starts the profile request.
 * profileListener keeps the active dishes and builds the pager and tabs from them. finish hands
 * activeDishes back on every exit, whatever has loaded.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.content.Intent;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.adapters.UserProfileActiveDishesPagerAdapter;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.mappers.UserProfileMapper;
import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.google.android.material.tabs.TabLayout;

/**
 * All active dishes of the chef "buddyId" (today, tomorrow, on request, from the chef's profile), opened on the page
 * "pageIndex". Leaving always returns "activeDishes" (null until loaded) under request code 1047, which the profile
 * reads without checking the result code.
 */
public class UserActiveDishesActivity extends BaseActivity {

    public boolean isBuddy;
    public String buddyId;
    public String buddyName;
    public int pageIndex;
    public ActiveDishes activeDishes;
    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_active_dishes);
        isBuddy = getIntent().getBooleanExtra("is_buddy", false);
        buddyId = getIntent().getStringExtra("buddyId");
        buddyName = getIntent().getStringExtra("buddy_name");
        pageIndex = getIntent().getIntExtra("pageIndex", 0);
        setUpToolBar();
        // A viewer who is not the chef gets the chef's name as title when one was passed; the
        // chef, or a missing or empty name, gets the generic active-dishes title.
        if (!isBuddy && buddyName != null && !buddyName.isEmpty()) {
            setToolBarTitle(buddyName);
        } else {
            setToolBarTitle(getString(R.string.active_dishes));
        }
        changeBackIcon(R.drawable.back);
        tabLayout = findViewById(R.id.user_active_dishes_tab_layout);
        viewPager = findViewById(R.id.user_active_dishes_view_pager);
        new UserProfileMapper().getUserProfile(mContext, true, buddyId, preferences.getHubID(), profileListener, "0");
    }

    public UserProfileMapper.OnGetUserProfileListener profileListener = new UserProfileMapper.OnGetUserProfileListener() {
        @Override
        public void onSuccess(UserProfileResponse response, String status, String errMsg) {
            // A null or false success flag, or no profile data, only shows the server message; the
            // pager stays empty and activeDishes stays null.
            if (!Boolean.TRUE.equals(response.getSuccess()) || response.getUserProfileData() == null) {
                FoodyBuddyApplication.showToast(response.getMessage());
                return;
            }
            activeDishes = response.getUserProfileData().getActiveDishes();
            viewPager.setAdapter(new UserProfileActiveDishesPagerAdapter(mContext, activeDishes, getSupportFragmentManager(), false, isBuddy,
                    buddyId, buddyName));
            // Tabs are linked after the adapter is set so they take their pages from it; the jump
            // to pageIndex comes last because an empty pager has no page to select, and false
            // skips the animation.
            tabLayout.setupWithViewPager(viewPager);
            viewPager.setCurrentItem(pageIndex, false);
        }
    };

    @Override
    public void finish() {
        // Overriding finish covers the toolbar back and the system back alike; the result is
        // always RESULT_OK, even when activeDishes is still null.
        Intent data = new Intent();
        data.putExtra("activeDishes", activeDishes);
        setResult(RESULT_OK, data);
        super.finish();
    }
}
