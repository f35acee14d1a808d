package com.dortarel.foodybuddy.freetools.adapters;

import android.os.Bundle;
import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsEarningPaymentFragment;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;

public class FreeToolsEarningPaymentPagerAdapter extends FragmentPagerAdapter {

    public static final String[] TITLES = {"PAYMENT PENDING", "PAYMENT RECEIVED", "ALL ORDERS"};

    public String startTime, endTime;
    public int mUpdatablePosition;

    public FreeToolsEarningPaymentPagerAdapter(FragmentManager fm, String startTime, String endTime) {
        super(fm);
        this.startTime = startTime;
        this.endTime = endTime;
    }

    @Override
    public Fragment getItem(int position) {
        FreeToolsEarningPaymentFragment fragment = new FreeToolsEarningPaymentFragment();
        Bundle args = new Bundle();
        args.putString("startTime", startTime);
        args.putString("endTime", endTime);
        args.putBoolean("isDeliveryChargeTab", false);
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
        return TITLES.length;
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
