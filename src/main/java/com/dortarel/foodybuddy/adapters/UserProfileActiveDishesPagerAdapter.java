/*
 * Builds one ProfileActiveDishesFragment per tab. Each gets its tab position plus the same
 * ActiveDishes, profile flags, user id and user name as arguments. Both the number of tabs and
 * their titles come from ProfileActiveDishesPagerAdapter.TITLES, so this pager always has the same
 * tabs as that one.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.retrofit.pojo.ActiveDishes;
import com.dortarel.foodybuddy.ui.fragments.ProfileActiveDishesFragment;

/**
 * The Today / Tomorrow / On Request pages of the user's own profile, built from the dishes that
 * came with the profile.
 */
public class UserProfileActiveDishesPagerAdapter extends FragmentPagerAdapter {
    public Context context;
    public ActiveDishes activeDishes;
    public boolean isFromProfile;
    public boolean isBuddy;
    public String userId;
    public String userName;
    public int mUpdatablePosition;

    public UserProfileActiveDishesPagerAdapter(Context context, ActiveDishes activeDishes, FragmentManager fm,
                                               boolean isFromProfile, boolean isBuddy, String userId, String userName) {
        super(fm);
        this.context = context;
        this.activeDishes = activeDishes;
        this.isFromProfile = isFromProfile;
        this.isBuddy = isBuddy;
        this.userId = userId;
        this.userName = userName;
    }

    /**
     * A fresh fragment is built whenever the pager asks for one. The position key is the only
     * argument that differs between tabs.
     */
    @Override
    public Fragment getItem(int position) {
        ProfileActiveDishesFragment fragment = new ProfileActiveDishesFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        // Every tab receives the whole ActiveDishes object as a Parcelable.
        args.putParcelable("activeDishes", activeDishes);
        args.putBoolean("isFromProfile", isFromProfile);
        args.putBoolean("isBuddy", isBuddy);
        args.putString("userId", userId);
        args.putString("userName", userName);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return ProfileActiveDishesPagerAdapter.TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return ProfileActiveDishesPagerAdapter.TITLES[position];
    }

    /**
     * Stores the position in mUpdatablePosition before telling the pager its data changed.
     */
    public void updateFragment(int position) {
        mUpdatablePosition = position;
        notifyDataSetChanged();
    }
}
