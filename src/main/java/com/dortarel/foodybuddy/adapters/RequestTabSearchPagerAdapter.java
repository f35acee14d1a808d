/*
 * Supplies two tabs, dish search at position 0 and chef search at position 1, each with its title.
 * setSearchTerm stores a bundle that is handed only to the dish search fragment, as its arguments.
 * FragmentPagerAdapter calls getItem only when a page's fragment does not exist yet, so the term
 * must be set before the dish page is first created.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.ui.fragments.SearchChefRequestFragment;
import com.dortarel.foodybuddy.ui.fragments.SearchDishRequestFragment;

public class RequestTabSearchPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    private Bundle searchTermBundle;

    public RequestTabSearchPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    // Returns total number of pages
    @Override
    public int getCount() {
        return 2;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            SearchDishRequestFragment searchDishRequestFragment = new SearchDishRequestFragment();
            // If setSearchTerm has not been called, the bundle is still null and the fragment gets
            // no arguments.
            searchDishRequestFragment.setArguments(searchTermBundle);
            return searchDishRequestFragment;
        } else if (position == 1) {
            return new SearchChefRequestFragment();
        } else {
            return null;
        }
    }

    // Returns the page title for the top indicator
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            return "Search Dishes";
        } else if (position == 1) {
            return "Search Chefs";
        }

        // Positions other than 0 and 1 fall back to the superclass title, which is null.
        return super.getPageTitle(position);
    }

    public void setSearchTerm(Bundle bundle) {
        searchTermBundle = bundle;
    }
}
