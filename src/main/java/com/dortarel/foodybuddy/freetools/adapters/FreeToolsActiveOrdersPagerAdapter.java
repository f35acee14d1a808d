/*
 * Builds the tabs of active orders by day: positions 0 and 1 get a FreeToolsActiveOrderFragment
 * and position 2 gets a FreeToolsOtherDaysOrderFragment. Each tab is titled with a count from
 * countData, and pageCount limits how many tabs appear.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsActiveOrderFragment;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsOtherDaysOrderFragment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountData;

public class FreeToolsActiveOrdersPagerAdapter extends FreeToolsReloadingPagerAdapter {

    public int pageCount;
    public FreeToolsActiveOrderCountData countData;

    public FreeToolsActiveOrdersPagerAdapter(FragmentManager fm, int pageCount, FreeToolsActiveOrderCountData countData) {
        super(fm);
        this.pageCount = pageCount;
        this.countData = countData;
    }

    @Override
    public Fragment getItem(int position) {
        // The fragments get no arguments here, so the TODAY and TOMORROW pages are built alike.
        return position == 2 ? new FreeToolsOtherDaysOrderFragment() : new FreeToolsActiveOrderFragment();
    }

    @Override
    public int getCount() {
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "TODAY (" + countData.getTodayOrderCount() + ")";
        } else if (position == 1) {
            return "TOMORROW (" + countData.getTomorrowOrderCount() + ")";
        }
        // Every position from 2 onward is titled OTHER DAYS.
        return "OTHER DAYS (" + countData.getOtherDaysOrderCount() + ")";
    }
}
