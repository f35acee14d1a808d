/*
 * Feeds a ViewPager with one page per URL in IMAGES. instantiateItem inflates a page, has the
 * application-wide image loader fill its ImageView, adds the page to the container and returns the
 * page view itself as the key. Because the key is the view, isViewFromObject compares by equality
 * and destroyItem removes it directly.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.os.Parcelable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;

import java.util.ArrayList;

public class SlidingImage_Adapter extends PagerAdapter {


    public ArrayList<String> IMAGES;
    public LayoutInflater inflater;
    public Context context;


    public SlidingImage_Adapter(Context context, ArrayList<String> IMAGES) {
        this.context = context;
        this.IMAGES = IMAGES;
        inflater = LayoutInflater.from(context);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getCount() {
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {

        View imageLayout = inflater.inflate(R.layout.slidingimages_layout, view, false);

        ImageView imageView = imageLayout.findViewById(R.id.image);
        // Hands the URL at this position and the loader drawable to the shared image loader. The
        // page is added before the image is necessarily shown.
        FoodyBuddyApplication.getInstance().loadImage(imageView, IMAGES.get(position), R.drawable.loader);
        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view.equals(object);
    }

    /**
     * restoreState does nothing and saveState returns null, so the adapter keeps no pager state of
     * its own across recreation.
     */
    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
