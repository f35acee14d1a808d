/*
 * Builds one tab page per goodies category: category id 0 gets the all-goodies fragment, and every
 * other id gets a single-category list. getItem creates pages with whatever data this adapter
 * holds at that moment. instantiateItem records each page in pages by position, so data that
 * arrives later can be pushed into pages that already exist. getAllGoodyData and getCategoryId
 * store the new data for future pages and forward it to existing ones.
 */
package com.dortarel.foodybuddy.adapters;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.retrofit.pojo.AllGoody;
import com.dortarel.foodybuddy.retrofit.pojo.CategoryGoody;
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.ui.fragments.CuratedGoodiesAllCategoryFragment;
import com.dortarel.foodybuddy.ui.fragments.CuratedGoodiesListFragment;

import java.util.List;

/**
 * One page per goodies category, tagged with its position: the category with id 0 shows all
 * goodies (CuratedGoodiesAllCategoryFragment), the others one category (CuratedGoodiesListFragment).
 * The latest data and cart are kept here and handed to pages as they are created.
 */
public class CuratedGoodiesPagerAdapter extends FragmentPagerAdapter {
    /**
     * The page count comes from here, not from categoryList, so it must not exceed the list size,
     * or getItem and getPageTitle would index past the end.
     */
    public int numOfTabs;
    public List<CategoryGoody> categoryList;
    public List<AllGoody> allGoodyList;
    public List<ProductListDatum> globalCartList;
    public SparseArray<Fragment> pages = new SparseArray<>();

    public CuratedGoodiesPagerAdapter(FragmentManager fragmentManager, int numOfTabs, List<CategoryGoody> categoryList) {
        super(fragmentManager);
        this.numOfTabs = numOfTabs;
        this.categoryList = categoryList;
    }

    @Override
    public int getCount() {
        return numOfTabs;
    }

    /** TabLayout.setupWithViewPager names the tabs from these titles. */
    @Override
    public CharSequence getPageTitle(int position) {
        return categoryList.get(position).getName();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        // The page position doubles as the index into categoryList, and it is also passed to
        // newInstance as text.
        int categoryId = categoryList.get(position).getCategoryId();
        if (categoryId == 0) {
            CuratedGoodiesAllCategoryFragment fragment = CuratedGoodiesAllCategoryFragment.newInstance(String.valueOf(position));
            // allGoodyList and globalCartList are still null here if getAllGoodyData has not yet
            // run.
            fragment.setData(allGoodyList, globalCartList);
            return fragment;
        }
        CuratedGoodiesListFragment fragment = CuratedGoodiesListFragment.newInstance(String.valueOf(position), categoryId);
        fragment.setData(categoryId, globalCartList);
        return fragment;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // FragmentPagerAdapter returns the fragment the FragmentManager already holds when there
        // is one and calls getItem only otherwise, so recording here catches both new and restored
        // pages.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        pages.put(position, fragment);
        return fragment;
    }

    /**
     * Stores the data for all-goodies pages created later and pushes it into every recorded
     * all-goodies page now.
     */
    public void getAllGoodyData(List<AllGoody> allGoodyList, List<ProductListDatum> globalCartList) {
        this.allGoodyList = allGoodyList;
        this.globalCartList = globalCartList;
        for (int i = 0; i < pages.size(); i++) {
            if (pages.valueAt(i) instanceof CuratedGoodiesAllCategoryFragment) {
                ((CuratedGoodiesAllCategoryFragment) pages.valueAt(i)).setData(allGoodyList, globalCartList);
            }
        }
    }

    /**
     * Only the page whose category id matches is updated, found by its index in categoryList,
     * which equals its page position. The cart list is also stored for pages created later.
     */
    public void getCategoryId(int categoryId, List<ProductListDatum> globalCartList) {
        this.globalCartList = globalCartList;
        for (int i = 0; i < categoryList.size(); i++) {
            if (categoryList.get(i).getCategoryId() == categoryId && pages.get(i) instanceof CuratedGoodiesListFragment) {
                ((CuratedGoodiesListFragment) pages.get(i)).setData(categoryId, globalCartList);
            }
        }
    }
}
