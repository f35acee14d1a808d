package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortarel.foodybuddy.retrofit.responses.PrivateKitchen;
import com.dortarel.foodybuddy.ui.fragments.PopularKitchenPageFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * Makes one page fragment per kitchen, passing the kitchen as a Parcelable under "kitchen" and its
 * index under "position". Because getItemPosition always answers POSITION_NONE, every
 * notifyDataSetChanged destroys and rebuilds all pages, which is how a status change becomes
 * visible.
 */
public class PopularKitchensPagerAdapter extends FragmentStatePagerAdapter {

    public Context context;
    public List<PrivateKitchen> kitchens = new ArrayList<>();

    public PopularKitchensPagerAdapter(Context context, FragmentManager fm) {
        super(fm);
        this.context = context;
    }

    public void setKitchens(List<PrivateKitchen> kitchens) {
        // Keeps the caller's list itself, not a copy.
        this.kitchens = kitchens;
        notifyDataSetChanged();
    }

    public void updateItem(String status, int position) {
        // Positions outside the list are ignored.
        if (position >= 0 && position < kitchens.size()) {
            kitchens.get(position).setUserStatus(status);
            notifyDataSetChanged();
        }
    }

    @Override
    public Fragment getItem(int position) {
        PopularKitchenPageFragment fragment = new PopularKitchenPageFragment();
        Bundle args = new Bundle();
        args.putParcelable("kitchen", kitchens.get(position));
        args.putInt("position", position);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return kitchens.size();
    }
}
