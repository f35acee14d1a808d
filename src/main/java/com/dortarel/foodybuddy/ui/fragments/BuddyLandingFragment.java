/*
 * Declares six abstract hooks so the landing page can drive any of its pages through one type. A
 * page that has no search or filters must still implement all six, as BuddyHomeFragment does with
 * empty bodies.
 */
package com.dortarel.foodybuddy.ui.fragments;

import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;

/**
 * A page of BuddyLandingPage (home, menu, profile). The page tells it when it becomes visible and
 * forwards the search view and menu filters to it.
 */
public abstract class BuddyLandingFragment extends BaseFragment {

    public abstract void fragmentVisible(int position, int internalPosition);

    public abstract boolean onQueryTextSubmit(String query);

    public abstract boolean onQueryTextChange(String newText);

    public abstract void searchViewShown();

    public abstract void searchViewClosed();

    public abstract void setSelectedFilters(SellerMenuFilters selectedFilters);
}
