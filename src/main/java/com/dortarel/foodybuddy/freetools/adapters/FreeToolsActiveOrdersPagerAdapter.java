package com.dortarel.foodybuddy.freetools.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsActiveOrderFragment;
import com.dortarel.foodybuddy.freetools.fragments.FreeToolsOtherDaysOrderFragment;
import com.dortarel.foodybuddy.retrofit.pojo.FreeToolsActiveOrderCountData;
import com.dortarel.foodybuddy.ui.fragments.FoodyLandingFragment;

public class FreeToolsActiveOrdersPagerAdapter extends FragmentPagerAdapter {

    public int pageCount;
    public FreeToolsActiveOrderCountData countData;
    public int mUpdatablePosition;

    public FreeToolsActiveOrdersPagerAdapter(FragmentManager fm, int pageCount, FreeToolsActiveOrderCountData countData) {
        super(fm);
        this.pageCount = pageCount;
        this.countData = countData;
    }

    @Override
    public Fragment getItem(int position) {
        return position == 2 ? new FreeToolsOtherDaysOrderFragment() : new FreeToolsActiveOrderFragment();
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
        return pageCount;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        if (position == 0) {
            return "TODAY (" + countData.getTodayOrderCount() + ")";
        } else if (position == 1) {
            return "TOMORROW (" + countData.getTomorrowOrderCount() + ")";
        }
        return "OTHER DAYS (" + countData.getOtherDaysOrderCount() + ")";
    }

    public void updateFragment(int position) {
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
