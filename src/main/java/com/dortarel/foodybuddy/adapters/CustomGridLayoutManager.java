/*
 * Grid layout manager that refuses vertical scrolling, so the grid lays out in full and leaves all
 * scrolling to its container.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;

import androidx.recyclerview.widget.GridLayoutManager;

/**
 * A grid that never scrolls itself, so the enclosing scroll view scrolls the whole screen.
 */
public class CustomGridLayoutManager extends GridLayoutManager {

    public CustomGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    @Override
    public boolean canScrollVertically() {
        return false;
    }
}
