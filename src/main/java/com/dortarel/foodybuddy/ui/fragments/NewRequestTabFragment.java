package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;
import com.dortarel.foodybuddy.utils.Navigator;

/**
 * The buyer landing page's request tab: entry to the request search and to the request
 * walkthrough, which also opens by itself the first time the tab is shown.
 */
public class NewRequestTabFragment extends FoodyLandingFragment {
    public Navigator navigator;
    public Preferences preferences;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_new_request_tab, container, false);
        navigator = new Navigator(mContext);
        preferences = new Preferences(mContext);
        view.findViewById(R.id.request_tab_search_text).setOnClickListener(v -> navigator.gotoRequestTabSearchActivity());
        view.findViewById(R.id.request_tab_know_more_text).setOnClickListener(v -> navigator.gotoRequestDishesFTUE());
        return view;
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && isResumed()) {
            countTabView();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (getUserVisibleHint()) {
            countTabView();
        }
    }

    private void countTabView() {
        int viewCount = preferences.getRequestTabViewCount();
        preferences.saveRequestTabViewCount(viewCount + 1);
        if (viewCount == 0) {
            navigator.gotoRequestDishesFTUE();
        }
    }

    @Override
    public void callService(int position) {
    }

    @Override
    public void hubSelected(int hubId) {
    }

    @Override
    public void filtersChanged(SelectedFilters selectedFilters) {
    }

    @Override
    public void resetDataInAdapters() {
    }

    @Override
    public void dishDataChanged(Dish dish, int position, boolean value) {
    }

    @Override
    public void updateFollowersCount(String userId, String count) {
    }
}
