/*
 * Extends PopularDishesAdapter with no cart callback and no request clicks, and records a total
 * dish count that callers set through setTotalDishesCount.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

public class TrendingDishesAdapter extends PopularDishesAdapter {

    public int totalDishesCount;

    public TrendingDishesAdapter(Context context) {
        super(context, null, null);
    }

    public void setTotalDishesCount(int totalDishesCount) {
        this.totalDishesCount = totalDishesCount;
    }
}
