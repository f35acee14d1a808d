/*
 * Fills the home slot of the landing page with a layout only. Every hook from BuddyLandingFragment
 * is accepted and ignored.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;

/**
 * Home tab of the seller landing page. Opens empty until its content comes in.
 */
public class BuddyHomeFragment extends BuddyLandingFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_buddy_home, container, false);
    }

    @Override
    public void fragmentVisible(int position, int internalPosition) {

    }

    /**
     * Both query hooks return false, which tells the caller that the text was not handled here.
     */
    @Override
    public boolean onQueryTextSubmit(String query) {
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return false;
    }

    @Override
    public void searchViewShown() {

    }

    @Override
    public void searchViewClosed() {

    }

    @Override
    public void setSelectedFilters(SellerMenuFilters selectedFilters) {

    }
}
