/*
 * Supplies one dashboard page per dashboard entry and looks up that entry's items by its id in the
 * shared map. Each page gets its own copy of the list, and an entry with no key in the map gets an
 * empty list instead of null.
 */
package com.dortarel.foodybuddy.adapters;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.retrofit.pojo.DashboardDatum;
import com.dortarel.foodybuddy.retrofit.pojo.DashboardItem;
import com.dortarel.foodybuddy.ui.fragments.DashboardFragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * The dashboard pages in the order of the dashboard entries (foody first, buddy second), one
 * DashboardFragment per entry with the items kept for its id.
 */
public class DashboardPagerAdapter extends FragmentPagerAdapter {
    public List<DashboardDatum> dashboardData;
    public Map<Integer, List<DashboardItem>> itemsMap;

    public DashboardPagerAdapter(FragmentManager fragmentManager, List<DashboardDatum> dashboardData, Map<Integer, List<DashboardItem>> itemsMap) {
        super(fragmentManager);
        this.dashboardData = dashboardData;
        this.itemsMap = itemsMap;
    }

    @Override
    public int getCount() {
        return dashboardData.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The entry's id keys the map; for example, an entry whose id has no key in itemsMap
        // yields null here and then an empty page.
        List<DashboardItem> items = itemsMap.get(dashboardData.get(position).getId());
        return DashboardFragment.newInstance(items == null ? new ArrayList<>() : new ArrayList<>(items));
    }
}
