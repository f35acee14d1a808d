/*
 * Sets the inherited list's isToday value in onCreate and reacts to callService(int) only when the
 * position is 1, passing on to the no-argument callService.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;

/** The buyer landing page's tomorrow tab: the dish list with isToday "0". */
public class TomorrowFragment extends DishListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTodayVariable("0");
    }

    @Override
    public void callService(int position) {
        if (position == 1) {
            callService();
        }
    }
}
