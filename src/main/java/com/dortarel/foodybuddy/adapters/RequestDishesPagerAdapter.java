/*
 * Supplies the three pages of a first-run walkthrough for requesting dishes. Each page is built
 * from a title, a body text and an illustration. Positions 0 and 1 use RequestDishesFTUEFragment
 * and position 2 uses RequestDishFTUELastFragment. The page count is a public static field, so it
 * is shared by every instance and can be changed from outside.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.ui.fragments.RequestDishFTUELastFragment;
import com.dortarel.foodybuddy.ui.fragments.RequestDishesFTUEFragment;

public class RequestDishesPagerAdapter extends FragmentPagerAdapter {
    /**
     * Must stay in step with the switch in getItem, which builds pages only for positions 0 to 2
     * and returns null for any other position.
     */
    public static int NUM_ITEMS = 3;
    public Context context;

    public RequestDishesPagerAdapter(FragmentManager fragmentManager, Context context) {
        super(fragmentManager);
        this.context = context;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    // Returns the fragment to display for that page
    @Override
    public Fragment getItem(int position) {
        // A new fragment is made on each call, but FragmentPagerAdapter calls getItem only when
        // the fragment for that position is not already held by the manager.
        switch (position) {
            case 0:
                return RequestDishesFTUEFragment.newInstance(
                        "Browse favourite Dishes from your favourite Chefs!",
                        "Planning something special in the next few days? Search for your favourite dishes and request your neighbourhood Buddies to make them for you.",
                        R.drawable.request_dish_ftue_1
                );

            case 1:
                return RequestDishesFTUEFragment.newInstance(
                        "Request dishes you like in Advance!",
                        "Send Requests at least 24 hours before your event so that the Buddies get sufficient time to prepare",
                        R.drawable.request_dish_ftue_2
                );

            case 2: // Last page uses a separate fragment
                return RequestDishFTUELastFragment.newInstance(
                        "Wait for confirmation!",
                        "Buddies try their best to accommodate requests, but sometimes they may not be able to. You will be updated about the status of your request in a few hours.",
                        R.drawable.request_dish_ftue_3
                );

            default:
                return null;
        }
    }
}
