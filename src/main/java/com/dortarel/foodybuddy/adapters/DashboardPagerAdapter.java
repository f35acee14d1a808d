package com.dortarel.foodybuddy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.retrofit.pojo.DashboardItem;
import com.dortarel.foodybuddy.ui.fragments.DashboardFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * The FoodyBuddy / Buddy dashboard pages, one DashboardFragment per dashboard with its items.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {
    public List<List<DashboardItem>> pageItems;

    public DashboardPagerAdapter(FragmentManager fragmentManager, List<List<DashboardItem>> pageItems) {
        super(fragmentManager);
        this.pageItems = pageItems;
    }

    @Override
    public int getCount() {
        return pageItems.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return DashboardFragment.newInstance(new ArrayList<>(pageItems.get(position)));
    }
}
