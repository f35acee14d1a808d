/*
 * Supplies the three tabs of a help ViewPager, holding tutorial, FAQ and contact-us fragments with
 * matching titles. getItem creates a fresh fragment for a position and getPageTitle returns its
 * label. getCount fixes the count at 3, so the pager only asks for positions 0 to 2 and the null
 * and super branches are not reached through it.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.ui.fragments.BuddyFAQFragment;
import com.dortarel.foodybuddy.ui.fragments.BuddyTutorialFragment;
import com.dortarel.foodybuddy.ui.fragments.ContactUsFragment;

public class BuddyHelpPagerAdapter extends FragmentPagerAdapter {

    public Context context;

    // This determines the fragment for each tab
    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls getItem only when its FragmentManager has no fragment for
        // that position yet, so creating a new instance here does not replace one that already
        // exists.
        if (position == 0) {
            return new BuddyTutorialFragment();
        } else if (position == 1) {
            return new BuddyFAQFragment();
        }else if(position == 2){
            return new ContactUsFragment();
        }
         else {
            return null;
        }
    }

    public int updatablePosition;

    // This determines the title for each tab
    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Generate title based on item position
        if (position == 0) {
            return "TUTORIALS";
        } else if (position == 1) {
            return "FAQ";
        }else if(position == 2){
            return "CONTACT US";
        }
         else {
            return super.getPageTitle(position);
        }
    }

    // Returns the number of tabs for the ViewPager
    @Override
    public int getCount() {
        return 3;
    }

    /**
     * The FragmentManager goes to the superclass, which adds and reuses the tab fragments through
     * it.
     */
    public BuddyHelpPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;

    }
}
