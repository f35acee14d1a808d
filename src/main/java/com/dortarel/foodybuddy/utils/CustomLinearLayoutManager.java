/*
 * Extends RecyclerView's LinearLayoutManager so that horizontal scrolling can be switched off at
 * run time. canScrollHorizontally returns true only while the flag is set and the parent class
 * would scroll.
 */
package com.dortarel.foodybuddy.utils;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;

/**
 * Custom linear layout manager to enable/disable horizontal scroll in
 * recycler view
 */

public class CustomLinearLayoutManager extends LinearLayoutManager {
    /**
     * Starts true, so scrolling behaves normally until it is disabled. Vertical scrolling is never
     * affected.
     */
    public boolean isScrollEnabled = true;

    public CustomLinearLayoutManager(Context context,int orientation,boolean val){
        super(context,orientation,val);
    }

    @Override
    public boolean canScrollHorizontally() {
        return isScrollEnabled && super.canScrollHorizontally();
    }

    public void setScrollEnabled(boolean flag) {
        this.isScrollEnabled = flag;
    }
}
