package com.dortarel.foodybuddy.freetools.adapters;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsExpenseSummaryFragment;

public class FreeToolsExpenseSummaryPagerAdapter extends FragmentPagerAdapter {

    public static final String[] DAY_FILTERS = {"week", "month", "total"};
    public static final String[] TITLES = {"THIS WEEK", "THIS MONTH", "TOTAL"};

    public int mUpdatablePosition;

    public FreeToolsExpenseSummaryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FreeToolsExpenseSummaryFragment fragment = new FreeToolsExpenseSummaryFragment();
        Bundle args = new Bundle();
        args.putString("dayFilter", DAY_FILTERS[position]);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof FreeToolsExpenseSummaryFragment) {
            ((FreeToolsExpenseSummaryFragment) object).callService(mUpdatablePosition);
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return DAY_FILTERS.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }

    public void updateFragment(int position) {
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
