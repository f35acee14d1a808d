/*
 * Pages one WeeklyFragment per SchedulerDay and keeps a map from page position to the fragment
 * created for it, so callers can reach live pages through getFragment. getItem adds entries and
 * both destroyItem overloads remove them, so the map holds pages between creation and destruction.
 * updateFragment records a position and day, then asks the pager to refresh.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortarel.foodybuddy.retrofit.pojo.SchedulerDay;
import com.dortarel.foodybuddy.ui.fragments.WeeklyFragment;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WeeklyPagerAdapter extends FragmentStatePagerAdapter{

    /**
     * Keyed by page position; getFragment returns null for a position with no entry here.
     */
    public Map<Integer, Fragment> mPageReferenceMap = new HashMap<>();
    public Context context;
    public int mUpdatablePosition;
    public SchedulerDay schedulerDay;
    public List<SchedulerDay> schedulerDataList;

    public WeeklyPagerAdapter(Context context, FragmentManager fm, List<SchedulerDay> schedulerDataList) {
        super(fm);
        this.context = context;
        this.schedulerDataList = schedulerDataList;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        super.destroyItem(container, position, object);
        mPageReferenceMap.remove(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
        mPageReferenceMap.remove(position);
    }
    @Override
    public int getCount() {
        return schedulerDataList.size();
    }

    @Override
    public Fragment getItem(int position) {
        WeeklyFragment fragment = WeeklyFragment.newInstance(position);
        mPageReferenceMap.put(position, fragment);
        return fragment;
    }

    @Override
    public CharSequence getPageTitle(int position) {

        // Returning null gives the pages no title.
        return null;
    }

    public WeeklyFragment getFragment(int key) {
        return (WeeklyFragment)mPageReferenceMap.get(key);
    }

    /**
     * The stored position and day are kept on the adapter for later reads; this method itself only
     * triggers notifyDataSetChanged.
     */
    public void updateFragment(int mUpdatablePosition, SchedulerDay schedulerDay) {
        this.mUpdatablePosition = mUpdatablePosition;
        this.schedulerDay = schedulerDay;
        notifyDataSetChanged();
    }

}
