/*
 * Backs a four-tab pager (today, tomorrow, other days, new request) and builds each tab's fragment
 * and its title from string resources. updateFragment stores a position and calls
 * notifyDataSetChanged. That makes the pager ask getItemPosition about each fragment it holds, and
 * each FoodyLandingFragment among them has callService run with the stored position. The fragments
 * are refreshed in place, not rebuilt.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;
import com.dortarel.foodybuddy.ui.fragments.NewRequestTabFragment;
import com.dortarel.foodybuddy.ui.fragments.OtherDaysFragment;
import com.dortarel.foodybuddy.ui.fragments.TodayFragment;
import com.dortarel.foodybuddy.ui.fragments.TomorrowFragment;

public class FoodyLandingPagerAdapter extends FragmentPagerAdapter {

    /**
     * Set by updateFragment just before the refresh, and passed to each landing fragment's
     * callService.
     */
    public int mUpdatablePosition;
    public Context context;

    public FoodyLandingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    @Override
    public Fragment getItem(int i) {
        // Positions outside 0 to 3 return null. With getCount at 4 the pager requests only 0 to 3.
        Fragment fragment = null;
        if(i == 0) {
            fragment = new TodayFragment();
        } else if(i == 1) {
            fragment = new TomorrowFragment();
        } else if(i == 2){
            fragment = new OtherDaysFragment();
        } else if(i == 3){
            fragment = new NewRequestTabFragment();
        }
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        // Runs for each held fragment during notifyDataSetChanged. Returning the default result
        // keeps the fragment where it is, so callService is the only refresh.
        if (object instanceof FoodyLandingFragment) {
            FoodyLandingFragment f = (FoodyLandingFragment) object;
            f.callService(mUpdatablePosition);
        }
        return super.getItemPosition(object);
    }

    @Override
    public int getCount() {
        return 4;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if(position == 0) {
            return context.getString(R.string.tab_today);
        }
        else if(position == 1) {
            return context.getString(R.string.tab_tomorrow);
        }
        else if(position == 2) {
            return context.getString(R.string.tab_other_days);
        }
        else if (position == 3) {
            return context.getString(R.string.tab_request);
        }
        return super.getPageTitle(position);
    }

    /**
     * Store the position before notifying, because getItemPosition reads it during the
     * notification.
     */
    public void updateFragment(int position) {
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
