/*
 * Pages through a list of image urls, creating one ImageFragment per position that loads its url
 * into an ImageView. As a FragmentStatePagerAdapter, it may destroy off-screen fragments and keep
 * only their saved state. For that reason each fragment carries its url in its arguments.
 */
package com.dortarel.foodybuddy.adapters;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;

import java.util.List;

/**
 * Swipeable images of a cooking class or store product, one ImageFragment per url.
 */
public class ClassStoreImagePagerAdapter extends FragmentStatePagerAdapter {
    public List<String> imageUrls;

    public ClassStoreImagePagerAdapter(FragmentManager fragmentManager, List<String> imageUrls) {
        super(fragmentManager);
        this.imageUrls = imageUrls;
    }

    @Override
    public int getCount() {
        // The url list must not be null, since its size is the page count.
        return imageUrls.size();
    }

    @NonNull
    @Override
    public Fragment getItem(int position) {
        return ImageFragment.newInstance(imageUrls.get(position));
    }

    public static class ImageFragment extends Fragment {

        /**
         * The url goes in the arguments bundle, which the fragment manager restores when it
         * recreates the fragment; a field would be lost then.
         */
        public static ImageFragment newInstance(String url) {
            ImageFragment fragment = new ImageFragment();
            Bundle args = new Bundle();
            args.putString("url", url);
            fragment.setArguments(args);
            return fragment;
        }

        @Override
        public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View view = inflater.inflate(R.layout.page_class_store_image, container, false);
            ImageView imageView = view.findViewById(R.id.class_store_image);
            // Arguments are set only by newInstance, so fragments must be created through it.
            FoodyBuddyApplication.getInstance().loadImage(imageView, getArguments().getString("url"));
            return view;
        }
    }
}
