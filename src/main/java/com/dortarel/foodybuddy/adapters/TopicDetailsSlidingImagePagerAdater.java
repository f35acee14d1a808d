/*
 * Pages through a list of image URLs in a ViewPager, one page per URL. instantiateItem inflates a
 * rounded image layout, loads the URL into it with a placeholder chosen from the topic type, adds
 * it to the container and returns the layout itself as the page key. isViewFromObject matches that
 * key against the view, and destroyItem removes the same view. saveState returns null and
 * restoreState does nothing.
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

public class TopicDetailsSlidingImagePagerAdater extends PagerAdapter {

    public ArrayList<String> IMAGES;
    public LayoutInflater inflater;
    public Context context;
    public String topicType;


    public TopicDetailsSlidingImagePagerAdater(Context context, ArrayList<String> IMAGES, String topicType ) {
        this.context = context;
        this.IMAGES=IMAGES;
        inflater = LayoutInflater.from(context);
        this.topicType = topicType;

    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        (container).removeView((View) object);
    }

    @Override
    public int getCount() {
        // The page count is the size of the URL list, which must not be null.
        return IMAGES.size();
    }

    @Override
    public Object instantiateItem(ViewGroup view, int position) {
        View imageLayout = inflater.inflate(R.layout.sliding_image_radius_8, view, false);
        ImageView imageView = (ImageView) imageLayout
                .findViewById(R.id.image);


        // The topic type is matched case-insensitively by substring, in order: dish, then cooking
        // or style, then diet; so Diet Dish gets the dish placeholder. A null or unmatched type
        // loads no image into the view at all.
        if(topicType != null  && topicType.toLowerCase().contains("dish")) {
            FoodyBuddyApplication.getInstance().loadImage(imageView, IMAGES.get(position), R.drawable.dish_topic_ph);
        }else if (topicType != null && (topicType.toLowerCase().contains("cooking")  || topicType.toLowerCase().contains("style"))  ){
            FoodyBuddyApplication.getInstance().loadImage(imageView, IMAGES.get(position), R.drawable.cooking_style_ph);
        }else if (topicType != null  && topicType.toLowerCase().contains("diet")){
            FoodyBuddyApplication.getInstance().loadImage(imageView, IMAGES.get(position), R.drawable.diets_topic_ph);
        }


        view.addView(imageLayout, 0);

        return imageLayout;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {

        // Holds because instantiateItem returns the inflated layout itself as the page object.
        return view.equals(object);
    }

    @Override
    public void restoreState(Parcelable state, ClassLoader loader) {
    }

    @Override
    public Parcelable saveState() {
        return null;
    }

}
