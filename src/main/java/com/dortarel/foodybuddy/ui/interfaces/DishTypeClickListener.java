/*
 * The callback receives the chosen FilterDishType object itself, not its position.
 */
package com.dortarel.foodybuddy.ui.interfaces;

import com.dortarel.foodybuddy.retrofit.pojo.FilterDishType;

/** Selection of a dish type. */
public interface DishTypeClickListener {
    void onDishTypeSelected(FilterDishType filterDishType);
}
