/*
 * Shows pending orders in three tabs (today, tomorrow, other days), each a PendingOrdersFragment
 * told its day string. The fragments array keeps the instance the pager creates or restores for
 * each page, so refreshPage can reset the page being shown on selection and on resume. Tab titles
 * count distinct dishes with confirmed orders in the local database. Fragments can read the role
 * through getIsBuddy.
 */
package com.dortarel.foodybuddy.ui.activities;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.db.operations.PendingOrderOperations;
import com.dortarel.foodybuddy.ui.orders.PendingOrdersFragment;
import com.google.android.material.tabs.TabLayout;

public class PendingOrdersActivity extends BaseActivity {

    /**
     * Parallel to DAY_TITLES: index is the page, and the string is the day passed to the fragment
     * and to the database count.
     */
    public static final String[] DAYS = {"today", "tomorrow", "other"};
    public static final int[] DAY_TITLES = {R.string.tab_today, R.string.tab_tomorrow, R.string.tab_other_days};

    public String isBuddy;
    public int position;
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * A slot stays null until the pager has instantiated that page.
     */
    public PendingOrdersFragment[] fragments = new PendingOrdersFragment[DAYS.length];
    public PendingOrderOperations pendingOrderOperations;

    public ViewPager.SimpleOnPageChangeListener pageChangeListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            refreshPage(position);
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pending_orders);
        setUpToolBar();
        displayBackIconOnToolBar();
        setToolBarTitle(getString(R.string.title_pending_orders));
        // The seller's order reminder opens this screen without "is_buddy".
        isBuddy = getIntent().hasExtra("is_buddy") ? getIntent().getStringExtra("is_buddy") : "1";
        position = getIntent().getIntExtra("position", 0);
        pendingOrderOperations = new PendingOrderOperations(mContext);
        viewPager = findViewById(R.id.pending_orders_view_pager);
        tabLayout = findViewById(R.id.pending_orders_tab_layout);
        // Keeps all three pages alive, so their slots stay filled.
        viewPager.setOffscreenPageLimit(DAYS.length - 1);
        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int i) {
                return new PendingOrdersFragment();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int i) {
                // Set here and not in getItem, because a fragment restored by the FragmentManager
                // comes back through instantiateItem without getItem; this way new and restored
                // pages both get their day and slot.
                PendingOrdersFragment fragment = (PendingOrdersFragment) super.instantiateItem(container, i);
                fragment.setDayString(DAYS[i]);
                fragments[i] = fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return DAYS.length;
            }
        });
        tabLayout.setupWithViewPager(viewPager);
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Page 0 is already current; an out-of-range position is ignored.
        if (position > 0 && position < DAYS.length) {
            viewPager.setCurrentItem(position);
        }
        // Titles are computed here; onResume does not recompute them.
        updateTabViews();
        // The orders of today are marked delivered on their own screen; coming back (onResume) reloads the page.
        findViewById(R.id.mark_orders_complete_text_view).setOnClickListener(v -> navigator.gotoMarkOrdersCompleteActivity());
    }

    @Override
    public void onResume() {
        super.onResume();
        // Posting waits until the pager has laid out and instantiated its current page, so its
        // slot is filled before the reset.
        viewPager.post(new Runnable() {
            @Override
            public void run() {
                refreshPage(viewPager.getCurrentItem());
            }
        });
    }

    private void refreshPage(int page) {
        // Skips a page not yet instantiated or not attached to the activity.
        if (fragments[page] != null && fragments[page].isAdded()) {
            fragments[page].resetData();
        }
    }

    public String getIsBuddy() {
        return isBuddy;
    }

    /**
     * Each tab shows its day and how many dishes have confirmed orders on that day.
     */
    public void updateTabViews() {
        String[] statuses = new String[]{"confirmed", "request_confirmed"};
        for (int i = 0; i < DAYS.length; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab != null) {
                // Two confirmed orders of one dish and one of another dish tomorrow give 2, so the
                // tab reads the tomorrow title followed by "(2)".
                int count = pendingOrderOperations.getUniqueDishIdForDay(DAYS[i], statuses).size();
                tab.setText(getString(DAY_TITLES[i]) + " (" + count + ")");
            }
        }
    }
}
