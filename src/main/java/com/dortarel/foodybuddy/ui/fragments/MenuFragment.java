/*
 * Shows two tabbed ViewPager pages, the seller's full menu and the active dishes only, both fed
 * from one list fetched by MenuDishesMapper. fetchMenuData requests the list with the current
 * filters. The listener stores the result, and sendListsToPages gives page 0 the whole list and
 * page 1 the entries whose isEnable is "1". Search events go only to the page on screen. The list
 * is refetched when the host reports this fragment visible at position 1, when filters change, and
 * after a child activity returns RESULT_OK.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.newmappers.MenuDishesMapper;
import com.dortarel.foodybuddy.retrofit.pojo.MenuDish;
import com.dortarel.foodybuddy.retrofit.pojo.SellerMenuFilters;
import com.dortarel.foodybuddy.ui.activities.BuddyLandingPage;
import com.dortarel.foodybuddy.ui.interfaces.MenuEvents;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;

/**
 * Menu tab of the seller landing page: the full menu and the active dishes, both fed from one
 * menu request.
 */
public class MenuFragment extends BuddyLandingFragment {

    public static final int[] TITLES = {R.string.your_menu, R.string.active_dishes};

    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Filled in instantiateItem, not getItem: after recreation, FragmentPagerAdapter reuses the
     * fragments restored by the child fragment manager without calling getItem. Filling here keeps
     * the array pointing at the live pages. An entry stays null until its page is created.
     */
    public MenuEvents[] pages = new MenuEvents[TITLES.length];
    public ArrayList<MenuDish> menuDishes = new ArrayList<>();
    public Boolean requestsActivated;
    public SellerMenuFilters selectedFilters;

    public MenuDishesMapper.MenuDishListener menuDishListener = new MenuDishesMapper.MenuDishListener() {
        @Override
        public void onSuccess(ArrayList<MenuDish> mDishes, Boolean viewStatus) {
            menuDishes = mDishes;
            requestsActivated = viewStatus;
            // The data is kept even when the fragment is detached, but the pages receive it only
            // while it is added.
            if (isAdded()) {
                sendListsToPages();
            }
        }

        @Override
        public void onError() {
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_menu, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        viewPager = view.findViewById(R.id.menu_view_pager);
        tabLayout = view.findViewById(R.id.menu_tab_layout);
        viewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @NonNull
            @Override
            public Fragment getItem(int position) {
                return position == 0 ? new FullMenuFragment() : new ActiveDishesFragment();
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                Object fragment = super.instantiateItem(container, position);
                pages[position] = (MenuEvents) fragment;
                return fragment;
            }

            @Override
            public int getCount() {
                return TITLES.length;
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return getString(TITLES[position]);
            }
        });
        tabLayout.setupWithViewPager(viewPager);
    }

    public void fetchMenuData() {
        if (selectedFilters == null) {
            // The filters are chosen once: the host BuddyLandingPage's filters if it has any,
            // otherwise a new SellerMenuFilters. Later calls reuse them until setSelectedFilters
            // replaces them.
            selectedFilters = getActivity() instanceof BuddyLandingPage && ((BuddyLandingPage) getActivity()).getSelectedFilters() != null
                    ? ((BuddyLandingPage) getActivity()).getSelectedFilters() : new SellerMenuFilters();
        }
        new MenuDishesMapper(mContext).fetchMenuList(menuDishListener, selectedFilters);
    }

    private ArrayList<MenuDish> getActiveDishes() {
        ArrayList<MenuDish> activeDishes = new ArrayList<>();
        for (MenuDish menuDish : menuDishes) {
            // Compared as the string "1"; null or any other value counts as inactive.
            if ("1".equals(menuDish.getIsEnable())) {
                activeDishes.add(menuDish);
            }
        }
        return activeDishes;
    }

    private void sendListsToPages() {
        // A page not yet created is skipped and gets no list until the next fetch.
        if (pages[0] != null) {
            pages[0].sendListData(menuDishes);
        }
        if (pages[1] != null) {
            pages[1].sendListData(getActiveDishes());
        }
    }

    public void swipeViewPager(int position) {
        if (viewPager != null) {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * A dish changed on one page: it is replaced in the menu, updated in place on the full menu
     * and the active list is rebuilt.
     */
    public void updateListAndFragments(MenuDish menuDish, int position) {
        for (int i = 0; i < menuDishes.size(); i++) {
            // Dishes are matched by id, and entries with a null id never match. When nothing
            // matches, the menu list is unchanged but the active page is still rebuilt.
            if (menuDishes.get(i).getId() != null && menuDishes.get(i).getId().equals(menuDish.getId())) {
                menuDishes.set(i, menuDish);
                if (pages[0] != null) {
                    // Passes the index in menuDishes, the same list page 0 was given, so that page
                    // can update one row instead of reloading.
                    pages[0].updateData(menuDish, i);
                }
                break;
            }
        }
        if (pages[1] != null) {
            pages[1].sendListData(getActiveDishes());
        }
    }

    @Nullable
    private MenuEvents getCurrentPage() {
        // Uses the pager's current index to pick the page. The result is null before the view
        // exists or before that page is instantiated.
        return viewPager != null ? pages[viewPager.getCurrentItem()] : null;
    }

    @Override
    public void fragmentVisible(int position, int internalPosition) {
        // Only landing page position 1 triggers a refetch; internalPosition then selects the inner
        // page, so 1 opens the active dishes.
        if (position == 1) {
            fetchMenuData();
            swipeViewPager(internalPosition);
        }
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        // With no current page the query is not consumed and false is returned.
        return getCurrentPage() != null && getCurrentPage().onQueryTextSubmit(query);
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        return getCurrentPage() != null && getCurrentPage().onQueryTextChange(newText);
    }

    @Override
    public void searchViewShown() {
        if (getCurrentPage() != null) {
            getCurrentPage().searchViewShown(true);
        }
    }

    @Override
    public void searchViewClosed() {
        if (getCurrentPage() != null) {
            getCurrentPage().searchViewShown(false);
        }
    }

    @Override
    public void setSelectedFilters(SellerMenuFilters selectedFilters) {
        this.selectedFilters = selectedFilters;
        fetchMenuData();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            // Any OK result from an activity started by this fragment reloads the whole menu with
            // the current filters.
            fetchMenuData();
        }
    }
}
