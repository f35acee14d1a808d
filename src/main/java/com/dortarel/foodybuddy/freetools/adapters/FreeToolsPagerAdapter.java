/*
 * Supplies a fixed two-page pager. Page 0 is a FreeToolsCustomMenuListFragment with no arguments.
 * Page 1 is a MenuThemeFragment that receives the category id and name given to this adapter. Tab
 * titles follow the same position split.
 */
package com.dortarel.foodybuddy.freetools.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.freetools.fragments.FreeToolsCustomMenuListFragment;
import com.dortarel.foodybuddy.freetools.fragments.MenuThemeFragment;

public class FreeToolsPagerAdapter extends FragmentPagerAdapter {

    public Context context;
    public int categoryId;
    public String categoryName;
    public FreeToolsPagerAdapter(Context context, FragmentManager fm, int categoryId, String categoryName) {
        super(fm);
        this.context = context;
        this.categoryId = categoryId;
        this.categoryName = categoryName;
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {

        // Any position other than 0 builds the theme page, which matches getCount returning 2.
        if(position == 0) {

            return new FreeToolsCustomMenuListFragment();
        } else {

            Bundle bundle = new Bundle();
            // The keys "categoryId" and "categoryName" are the argument names this adapter gives
            // the theme fragment.
            bundle.putInt("categoryId", categoryId);
            bundle.putString("categoryName", categoryName);
            Fragment freeToolsMenuListFragment = new MenuThemeFragment();
            freeToolsMenuListFragment.setArguments(bundle);
            return freeToolsMenuListFragment;
        }
    }

    @Override
    public int getCount() {
        return 2;
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {

        if(position == 0) {

            return "MENU CARDS";
        } else {

            return "MENU THEMES";
        }
    }
}
