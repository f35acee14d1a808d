/*
 * Makes a ViewPager take the height of its tallest page whenever its parent does not fix that
 * height.
 */
package com.dortarel.foodybuddy.ui.fragments;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

public class WrapContentViewPager extends ViewPager {
    public WrapContentViewPager(Context context) {
        super(context);
    }

    public WrapContentViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private void initPageChangeListener() {
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                requestLayout();
            }
        });
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

        int mode = MeasureSpec.getMode(heightMeasureSpec);

        // Wrap the height to the tallest child unless the parent fixes it
        if (mode == MeasureSpec.UNSPECIFIED || mode == MeasureSpec.AT_MOST) {
            // The pager measures itself once before the loop, so its pages are present for the
            // loop to measure.
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);

            int largestChildHeight = 0;

            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                // Each page is measured with the pager's width spec and an unbounded height, so
                // its measured height is what its content asks for.
                view.measure(
                        widthMeasureSpec,
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));

                int childHeight = view.getMeasuredHeight();

                if (childHeight > largestChildHeight)
                    largestChildHeight = childHeight;

            }

            // The tallest page sets the height: pages of 120 and 300 pixels give an exact spec of
            // 300, and with no pages the height is 0.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(largestChildHeight,
                    MeasureSpec.EXACTLY);
        }

        // When the parent gave an exact height, this is the only measure pass and that height is
        // kept.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

}
