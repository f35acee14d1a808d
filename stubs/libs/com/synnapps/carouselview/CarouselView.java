// Stand-in for CarouselView (com.synnapps.carouselview), which no registry serves: only the members this app calls.
package com.synnapps.carouselview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.viewpagerindicator.CirclePageIndicator;

/**
 * A pager of pageCount views, each made by the ViewListener for its position, with a dot
 * indicator along the bottom.
 */
public class CarouselView extends FrameLayout {

    private final ViewPager viewPager;
    private final CirclePageIndicator indicator;
    private ViewListener viewListener;
    private int pageCount;

    public CarouselView(Context context) {
        this(context, null);
    }

    public CarouselView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new CirclePageIndicator(context);
        addView(indicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.setAdapter(new CarouselPagerAdapter());
        indicator.setViewPager(viewPager);
    }

    public void setPageCount(int pageCount) {
        this.pageCount = pageCount;
        viewPager.getAdapter().notifyDataSetChanged();
        indicator.requestLayout();
    }

    public void setViewListener(ViewListener viewListener) {
        this.viewListener = viewListener;
        viewPager.setAdapter(new CarouselPagerAdapter());
    }

    public void setCurrentItem(int item) {
        viewPager.setCurrentItem(item);
    }

    public void setIndicatorVisibility(int visibility) {
        indicator.setVisibility(visibility);
    }

    private class CarouselPagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return viewListener == null ? 0 : pageCount;
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            View view = viewListener.setViewForPosition(position);
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }
    }
}
