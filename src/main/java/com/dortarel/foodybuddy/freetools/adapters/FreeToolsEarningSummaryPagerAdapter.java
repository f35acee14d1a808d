package com.dortarel.foodybuddy.freetools.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsEarningSummaryFragment;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;

public class FreeToolsEarningSummaryPagerAdapter extends FragmentPagerAdapter {

    public static final String[] DAY_FILTERS = {"week", "month", "total"};
    public static final String[] TITLES = {"THIS WEEK", "THIS MONTH", "TOTAL"};

    public int mUpdatablePosition;

    public FreeToolsEarningSummaryPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public Fragment getItem(int position) {
        FreeToolsEarningSummaryFragment fragment = new FreeToolsEarningSummaryFragment();
        Bundle args = new Bundle();
        args.putString("dayFilter", DAY_FILTERS[position]);
        fragment.setArguments(args);
        return fragment;
    }

    /** The page fragments by position, so that an update reloads only the page it is for. */
    private final SparseArray<Object> pages = new SparseArray<>();

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        Object page = super.instantiateItem(container, position);
        pages.put(position, page);
        return page;
    }

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof FoodyLandingFragment && object == pages.get(mUpdatablePosition)) {
            ((FoodyLandingFragment) object).callService(mUpdatablePosition);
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
