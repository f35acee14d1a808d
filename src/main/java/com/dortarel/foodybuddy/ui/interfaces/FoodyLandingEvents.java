/*
 * callService(int) carries the selected tab position. Each day tab compares it with its own; for
 * example, TodayFragment reloads only for 0.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.Dish;
import com.dortarel.foodybuddy.retrofit.pojo.SelectedFilters;

/** Events the landing pages pass on to their fragments. */
public interface FoodyLandingEvents {
    void callService(int position);

    void hubSelected(int hubId);

    void filtersChanged(SelectedFilters selectedFilters);

    void resetDataInAdapters();

    void dishDataChanged(Dish dish, int position, boolean value);

    void updateFollowersCount(String userId, String count);
}
