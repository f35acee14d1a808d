/*
 * Each page is a new ProfileActiveDishesFragment that gets its page index and the two flags
 * through its arguments. updateFragment and getItemPosition together force one page to be rebuilt.
 * The index is stored, and on the next data change the matching fragment reports POSITION_NONE, so
 * the pager drops it and asks getItem for a new one.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.ui.fragments.ProfileActiveDishesFragment;

/**
 * The Today / Tomorrow / On Request pages of a seller profile's active dishes.
 */
public class ProfileActiveDishesPagerAdapter extends FragmentPagerAdapter {
    /**
     * Order fixes the page index: 0 is Today, 1 Tomorrow, 2 On Request; getCount and getPageTitle
     * both read this array.
     */
    public static final String[] TITLES = {"Today", "Tomorrow", "On Request"};

    public Context context;
    public boolean isFromProfile;
    public boolean isBuddy;
    /**
     * Index of the page to rebuild; it starts at 0, so a data change before any updateFragment
     * call rebuilds the Today page.
     */
    public int mUpdatablePosition;

    public ProfileActiveDishesPagerAdapter(Context context, FragmentManager fm, boolean isFromProfile, boolean isBuddy) {
        super(fm);
        this.context = context;
        this.isFromProfile = isFromProfile;
        this.isBuddy = isBuddy;
    }

    @Override
    public Fragment getItem(int position) {
        ProfileActiveDishesFragment fragment = new ProfileActiveDishesFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putBoolean("isFromProfile", isFromProfile);
        args.putBoolean("isBuddy", isBuddy);
        fragment.setArguments(args);
        return fragment;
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

    @Override
    public int getItemPosition(Object object) {
        if (object instanceof Fragment) {
            Bundle args = ((Fragment) object).getArguments();
            // Fragments without a position argument read -1 and so never match a real page.
            // Example: after updateFragment(1) only the Tomorrow fragment is rebuilt; the others
            // fall through to the default result.
            if (args != null && args.getInt("position", -1) == mUpdatablePosition) {
                return POSITION_NONE;
            }
        }
        return super.getItemPosition(object);
    }
}
