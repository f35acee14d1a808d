/*
 * Hosts the menu tools screen: a ViewPager of tabs, a "CREATE MENU CARD" button shown only on the
 * first tab, and a first-time guide. The guide opens automatically until the preferences mark it
 * as seen, and the info icon reopens it at any time. Whenever a page is selected, and once shortly
 * after start-up, the fragment of the current page is looked up and, when it is a menu list or
 * theme fragment, told to refresh its list. Activity results are passed on to every attached
 * fragment.
 */
package com.dortarel.foodybuddy.freetools.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.freetools.adapters.FreeToolsPagerAdapter;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsCustomMenuListFragment;
import com.dortarel.foodybuddy.freetools.fragments.MenuThemeFragment;
import com.dortarel.foodybuddy.ui.activities.BaseActivity;
import com.dortarel.foodybuddy.ui.views.RobotoMediumTextView;
import com.dortarel.foodybuddy.utils.CustomLog;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.List;

public class FreeToolsMainActivity extends BaseActivity implements View.OnClickListener {

    public CollapsingToolbarLayout collapsingToolbar;
    public Toolbar foodyBuddyToolbar;
    public SmartTabLayout tabLayout;
    public ViewPager viewPager;
    public LinearLayout addNewItem;
    public TextView addNewItemText;
    public RobotoMediumTextView toolbarTitle;
    public ImageView info;
    public FreeToolsPagerAdapter pagerAdapter;
    public int tabPosition = 0;
    public String categoryName;
    public Integer categoryId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.free_tools_main_activity);
        tabPosition = getIntent().getIntExtra("position", 0);
        // Falls back to -1 when the caller passes no category.
        categoryId = getIntent().getIntExtra("categoryId", -1);
        categoryName = getIntent().getStringExtra("categoryName");
        findViews();
        setUpToolBar();
        setToolBarTitle("Your Menu");
        displayBackIconOnToolBar();
        changeBackIcon(R.drawable.back_white);
        setupViewPager();
        setupTabLayout();
        // Runs on every creation of the screen until the preference records the guide as seen.
        if (!preferences.getFreeToolsFTUEMenuSeen()) {
            navigator.gotoFreeToolsFTUE(false, "YOUR_MENUS");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        List<Fragment> fragmentList = getSupportFragmentManager().getFragments();
        // Each fragment held by the fragment manager receives the result, whichever fragment
        // started the request.
        for (Fragment f : fragmentList) {
            f.onActivityResult(requestCode, resultCode, data);
        }
    }

    private void findViews() {
        collapsingToolbar = findViewById(R.id.collapsing_toolbar);
        foodyBuddyToolbar = findViewById(R.id.foody_buddy_toolbar);
        info = findViewById(R.id.info);
        info.setOnClickListener((view) -> navigator.gotoFreeToolsFTUE(false, "YOUR_MENUS"));
        toolbarTitle = findViewById(R.id.toolbar_title);
        tabLayout = findViewById(R.id.viewpagerTab);
        viewPager = findViewById(R.id.viewpager);
        addNewItem = findViewById(R.id.addNewItem);
        addNewItem.setOnClickListener(this);
        addNewItemText = findViewById(R.id.addNewItemText);
    }

    private void setupViewPager() {
        pagerAdapter = new FreeToolsPagerAdapter(this, getSupportFragmentManager(), categoryId, categoryName);
        viewPager.setAdapter(pagerAdapter);
        // The create button starts hidden or shown to match the initial tab, because no
        // page-selected callback runs for the starting page.
        viewPager.setCurrentItem(tabPosition);
        if (tabPosition == 0) {
            addNewItem.setVisibility(View.VISIBLE);
            addNewItemText.setText("CREATE MENU CARD");
        } else {
            addNewItem.setVisibility(View.GONE);
        }

        // Deferred so that the pager has had time to add its fragments; an earlier lookup could
        // find no fragment to refresh.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                getCurrentFragment();
            }
        }, 150);

        addNewItemText.setText("CREATE MENU CARD");

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                tabPosition = position;
                CustomLog.e("Robin >>>", "onPageSelected > tabPosition : " + tabPosition);
                getCurrentFragment();
                if (position == 0) {
                    addNewItem.setVisibility(View.VISIBLE);
                    addNewItemText.setText("CREATE MENU CARD");
                } else {
                    addNewItem.setVisibility(View.GONE);
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    private void setupTabLayout() {
        // The tab strip is bound to the pager here; the layout itself is then marked not clickable
        // and disabled.
        tabLayout.setViewPager(viewPager);
        tabLayout.setClickable(false);
        tabLayout.setEnabled(false);
    }

    private void getCurrentFragment() {
        if (viewPager != null) {
            // The fragment is found by a tag built from the pager's view id and the current page
            // index. If no fragment is found, or it is of another type, nothing is refreshed.
            Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":" + viewPager.getCurrentItem());
            if (fragment instanceof FreeToolsCustomMenuListFragment) {
                ((FreeToolsCustomMenuListFragment) fragment).refreshList();
            } else if (fragment instanceof MenuThemeFragment) {
                ((MenuThemeFragment) fragment).refreshList();
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Only the create button is registered with this listener; it opens the screen for
        // creating a new menu.
        if (view == addNewItem) {
            navigator.gotoFreeToolsCreateNewMenuActivity();
        }
    }
}
