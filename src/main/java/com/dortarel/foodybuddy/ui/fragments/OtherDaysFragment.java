/*
 * Sets the inherited list's isToday value in onCreate and reacts to callService(int) only when the
 * position is 2, passing on to the no-argument callService.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.os.Bundle;

/** The buyer landing page's other days tab: the dish list with isToday "-1". */
public class OtherDaysFragment extends DishListFragment {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setIsTodayVariable("-1");
    }

    @Override
    public void callService(int position) {
        if (position == 2) {
            callService();
        }
    }
}
