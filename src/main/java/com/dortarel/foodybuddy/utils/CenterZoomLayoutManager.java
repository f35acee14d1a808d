/*
 * Rescales each attached child after every layout pass and every horizontal scroll. The scale
 * depends on how far the child's centre is from the RecyclerView's horizontal centre, so the
 * middle item is drawn largest. Vertical scrolling is not hooked.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import android.view.View;

/**
 * Horizontal list manager that shows the item at the centre at full size and shrinks the others by their
 * distance from the centre.
 */
public class CenterZoomLayoutManager extends LinearLayoutManager {
    /**
     * The largest shrink: a child at or beyond one half-width from the centre is drawn at 85%
     * size.
     */
    private static final float SHRINK_AMOUNT = 0.15f;

    public CenterZoomLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        super.onLayoutChildren(recycler, state);
        // Runs after super so that children are at their final positions before their centres are
        // measured.
        scaleChildren();
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        int scrolled = super.scrollHorizontallyBy(dx, recycler, state);
        scaleChildren();
        return scrolled;
    }

    private void scaleChildren() {
        float mid = getWidth() / 2f;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            float childMid = (getDecoratedLeft(child) + getDecoratedRight(child)) / 2f;
            // The distance is divided by the half-width and capped at 1. Example: width 1000 gives
            // mid 500; a child centred at 750 is 250/500 = 0.5 away, so its scale is 1 - 0.15 *
            // 0.5 = 0.925. Math.max keeps a zero width from dividing by zero.
            float scale = 1f - SHRINK_AMOUNT * Math.min(1f, Math.abs(mid - childMid) / Math.max(mid, 1f));
            child.setScaleX(scale);
            child.setScaleY(scale);
        }
    }
}
