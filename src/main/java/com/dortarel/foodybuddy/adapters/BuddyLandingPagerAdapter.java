/*
 * Decides the seller's tab set once, in the constructor, from the stored apartment data. A status
 * of "VERIFIED" in any letter case gives three tabs; anything else, or no data, gives two. getItem
 * and getPageTitle share the same branching, so position 1 is the menu only when verified and the
 * last position is always the profile. updateFragment stores a page and sub-page and calls
 * notifyDataSetChanged, and during that refresh getItemPosition hands both values to each landing
 * fragment.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ApartmentListData;
import com.dortarel.foodybuddy.ui.fragments.BuddyHomeFragment;
import com.dortarel.foodybuddy.ui.fragments.BuddyLandingFragment;
import com.dortarel.foodybuddy.ui.fragments.MenuFragment;
import com.dortarel.foodybuddy.ui.fragments.ProfileFragmentUpdated;

/**
 * Seller landing tabs: home, menu, profile for a verified seller; home, profile otherwise (the
 * same order as BuddyLandingPage's tab views).
 */
public class BuddyLandingPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public boolean isBuddyVerified;
    public int mUpdatablePosition;
    public int mInternalPosition;

    public BuddyLandingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
        ApartmentListData apartmentData = new Preferences(context).getApartmentData();
        // Read once, so a later status change takes effect only in a new adapter.
        isBuddyVerified = apartmentData != null && "VERIFIED".equalsIgnoreCase(apartmentData.getStatus());
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            return new BuddyHomeFragment();
        } else if (position == 1 && isBuddyVerified) {
            return new MenuFragment();
        }
        // Reached for position 2 when verified and for position 1 otherwise.
        return new ProfileFragmentUpdated();
    }

    @Override
    public int getCount() {
        return isBuddyVerified ? 3 : 2;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return context.getString(R.string.tab_home);
        } else if (position == 1 && isBuddyVerified) {
            return context.getString(R.string.tab_menu);
        }
        return context.getString(R.string.tab_profile);
    }

    /**
     * Each landing page is told the selected page and sub-page after notifyDataSetChanged.
     */
    @Override
    public int getItemPosition(Object object) {
        if (object instanceof BuddyLandingFragment) {
            ((BuddyLandingFragment) object).fragmentVisible(mUpdatablePosition, mInternalPosition);
        }
        // The PagerAdapter default returns POSITION_UNCHANGED, so fragments are kept and only
        // notified, not rebuilt.
        return super.getItemPosition(object);
    }

    /**
     * Both values are stored before notifyDataSetChanged because getItemPosition reads them during
     * that call.
     */
    public void updateFragment(int position, int internalPosition) {
        mUpdatablePosition = position;
        mInternalPosition = internalPosition;
        notifyDataSetChanged();
    }
}
