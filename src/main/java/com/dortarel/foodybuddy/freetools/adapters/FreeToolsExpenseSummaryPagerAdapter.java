/*
 * Supplies the pages of a three-tab expense summary pager, each a fresh
 * FreeToolsExpenseSummaryFragment told which period to cover.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsExpenseSummaryFragment;

public class FreeToolsExpenseSummaryPagerAdapter extends FreeToolsReloadingPagerAdapter {

    /**
     * Index-aligned with TITLES: 0 is "week" under "THIS WEEK", 1 is "month" and 2 is "total".
     * Keep both arrays the same length and order.
     */
    public static final String[] DAY_FILTERS = {"week", "month", "total"};
    public static final String[] TITLES = {"THIS WEEK", "THIS MONTH", "TOTAL"};

    public FreeToolsExpenseSummaryPagerAdapter(FragmentManager fm) {
        super(fm, TITLES);
    }

    @Override
    public Fragment getItem(int position) {
        FreeToolsExpenseSummaryFragment fragment = new FreeToolsExpenseSummaryFragment();
        Bundle args = new Bundle();
        // The position picks the filter directly, so the pager must not ask for more pages than
        // DAY_FILTERS holds.
        args.putString("dayFilter", DAY_FILTERS[position]);
        fragment.setArguments(args);
        return fragment;
    }
}
