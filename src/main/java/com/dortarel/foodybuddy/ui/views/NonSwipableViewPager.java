/*
 * A ViewPager whose touch handling is gated by one flag. While pagingEnabled is false, both the
 * intercept and the touch handlers return false without reaching ViewPager, so drags never move
 * pages.
 */
package com.dortarel.foodybuddy.ui.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager whose swiping can be turned off (pages still change through setCurrentItem).
 */
public class NonSwipableViewPager extends ViewPager {
    /**
     * Starts true, so the pager acts like a plain ViewPager until this is turned off, directly or
     * through the setter.
     */
    public boolean pagingEnabled = true;

    public NonSwipableViewPager(Context context) {
        super(context);
    }

    public NonSwipableViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setPagingEnabled(boolean pagingEnabled) {
        this.pagingEnabled = pagingEnabled;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Short-circuits when disabled: super is never called, so the pager never claims the
        // gesture and its children receive it.
        return pagingEnabled && super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Applies the same gate to touches the pager already owns. Returning false leaves the
        // event unconsumed.
        return pagingEnabled && super.onTouchEvent(event);
    }
}
