/*
 * Builds one PopularDishesFragment for each dish type read from local storage, in the order the
 * store returns them, and pages through them. The dish-type list and the fragment list are filled
 * together and share indices, so tab i belongs to dish type i. updateFragment stores a position
 * and triggers a data-set change. During that change the pager asks getItemPosition about each
 * fragment, and each one is told to call its service with the stored position.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.db.operations.FilterDishTypeOperations;
import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;
import com.dortarel.foodybuddy.ui.fragments.PopularDishesFragment;

import java.util.ArrayList;

public class RequestDishLandingPagerAdapter extends FragmentPagerAdapter {
    public ArrayList<PopularDishesFragment> fragmentList;
    public ArrayList<FilterDishType> filterDishType;
    public Context context;
    public int mUpdatablePosition;

    public RequestDishLandingPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

        FilterDishTypeOperations filterDishTypeOperations = new FilterDishTypeOperations(context);
        filterDishType = filterDishTypeOperations.fetchDishTypesAvailable();

        fragmentList = new ArrayList<>();

        // Dish types are read only once, here; types stored later do not appear until a new
        // adapter is built.
        for (FilterDishType dishTag : filterDishType) {

            fragmentList.add(PopularDishesFragment.newInstance(dishTag.getId()));
        }
    }

    @Override
    public int getCount() {
        return fragmentList.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragmentList.get(position);
    }

    @Override
    public int getItemPosition(Object object) {
        // Every PopularDishesFragment the pager asks about receives the same stored position, not
        // its own index.
        if (object instanceof PopularDishesFragment) {
            ((PopularDishesFragment) object).callService(mUpdatablePosition);
        }
        // The default result keeps each fragment in place, so pages are refreshed without being
        // recreated.
        return super.getItemPosition(object);
    }

    public int getTabPosition(String id) {
        for (int i = 0; i < filterDishType.size(); i++) {
            if (id.equals(filterDishType.get(i).getId())) {
                return i;
            }
        }

        // An id that matches no dish type falls back to the first tab, so the result is 0 both for
        // a match at index 0 and for no match at all.
        return 0;
    }

    public void updateFragment(int position) {
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
