/*
 * Pages a list of ImageData images full screen in a ViewPager. instantiateItem builds each page:
 * Glide loads the image, and the dish name, the description or the add prompts are shown depending
 * on which fields are filled and whether the gallery belongs to the signed-in user. Taps on the
 * add prompts go to the DishNameListener, and a like toggle goes to the LikeListener. The caller
 * reports results back through updateDescription, updateItem or updateLikeStatus, which change the
 * shared gallery list and call notifyDataSetChanged. Because getItemPosition returns
 * POSITION_NONE, that refresh rebuilds every live page from the updated data.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.Analytics;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.utils.DishNameListener;

import java.util.List;

public class FullScreenImageAdapter extends PagerAdapter {


    public static final String TAG = "FullScreenImageAdapter";
    public Context mContext;
    public List<ImageData> gallery;
    /**
     * Reassigned on every instantiateItem call, so it refers to the prompt of the page built last.
     * Since the ViewPager also builds neighbour pages, that need not be the page on screen.
     */
    public TextView addDishTagDescription;
    public LikeListener likeListener;

    public interface LikeListener {
        void onLikeClicked(String id, String updatedLike, int position);
    }

    public interface ImageLikeClick {
        void onLikeClick(int position);
    }

    public DeleteImageListener deleteImage;
    public interface DeleteImageListener {
        void onDeleteClicked(String imgId);
    }

    public void setDeleteListener(DeleteImageListener deleteImage) {
        this.deleteImage = deleteImage;
    }

    public DishNameListener listener;
    /**
     * True when the gallery owner's id matches the stored user id, ignoring case. It gates every
     * add-name and add-description prompt and click below.
     */
    public boolean isMyProfile;
    public FullScreenImageAdapter(Context mContext, List<ImageData> gallery, DishNameListener listener, String userId, DeleteImageListener deleteImage) {
        this.mContext = mContext;
        this.gallery = gallery;
        this.listener = listener;
        this.deleteImage = deleteImage;
        Preferences preferences = new Preferences(mContext);
        String myId = preferences.getUserID();
        // userId must be non-null because it is the receiver of the comparison; a null stored id
        // simply gives false.
        if (userId.equalsIgnoreCase(myId))
            isMyProfile = true;
        else
            isMyProfile = false;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The object here is the page view that instantiateItem returned, so it can be removed
        // directly.
        container.removeView((View) object);

    }

    @Override
    public int getItemPosition(Object object) {
        // recreate all pages when data set changed
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return gallery.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    /**
     * Computes the opposite of the item's current like flag ("1" becomes "0", anything else
     * becomes "1") and logs the matching analytics event. It then hands the id, new flag and
     * position to likeListener. It does not change the data; that waits for updateLikeStatus.
     */
    public ImageLikeClick imageLikeClick = new ImageLikeClick() {
        @Override
        public void onLikeClick(int position) {
            ImageData datum = gallery.get(position);
            String isLiked = datum.getIsLiked();
            String likeFlag;
            if (isLiked.equals("1")) {
                likeFlag = "0";
                Analytics.logEvent("Unlike dish image");
            }
            else {
                likeFlag = "1";
                Analytics.logEvent("Like dish image");
            }


            // Without a registered LikeListener the toggle is logged but goes nowhere.
            if (likeListener != null)
                likeListener.onLikeClicked(datum.getId(), likeFlag, position);
        }
    };

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        final ImageData imageData = gallery.get(position);
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        View viewLayout = inflater.inflate(R.layout.list_row_fullscreen_viewpager, container,
                false);

        ImageView imgDisplay = viewLayout.findViewById(R.id.view_pager_dish_image);
        TextView dishTag = viewLayout.findViewById(R.id.dish_tag);
        addDishTagDescription = viewLayout.findViewById(R.id.add_dish_tag_description);
        TextView addDescription = viewLayout.findViewById(R.id.add_description);
        TextView description = viewLayout.findViewById(R.id.description);
        LinearLayout tagDescLayout = viewLayout.findViewById(R.id.tag_desc_layout);
        LinearLayout addDescriptionLayout = viewLayout.findViewById(R.id.add_description_layout);


        // The progress drawable is both the placeholder and the error image, so a failed load
        // keeps showing it.
        Glide.with(mContext).load(imageData.getImage()).dontAnimate().placeholder(R.drawable.progress_animation).error(R.drawable.progress_animation).into(imgDisplay);

        // TextUtils.isEmpty treats null as empty, so this branch covers both fields missing. The
        // three branches after it cover both present, only the name, and only the description, so
        // every combination is handled.
        if (TextUtils.isEmpty(imageData.getDishName()) && TextUtils.isEmpty(imageData.getDescription())) {
            addDishTagDescription.setVisibility(View.VISIBLE);
            addDescription.setVisibility(View.GONE);
            tagDescLayout.setVisibility(View.GONE);

            dishTag.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            addDescriptionLayout.setVisibility(View.GONE);
        } else if (imageData.getDishName() != null && !TextUtils.isEmpty(imageData.getDishName()) && imageData.getDescription() != null && !TextUtils.isEmpty(imageData.getDescription())) {
            addDishTagDescription.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
            addDescription.setVisibility(View.GONE);
            tagDescLayout.setVisibility(View.VISIBLE);
            addDescriptionLayout.setVisibility(View.GONE);
            dishTag.setVisibility(View.VISIBLE);
            dishTag.setText(imageData.getDishName());
            description.setText(imageData.getDescription());
        } else if (imageData.getDishName() != null && !TextUtils.isEmpty(imageData.getDishName())) {
            addDishTagDescription.setVisibility(View.GONE);
            description.setVisibility(View.GONE);
            addDescriptionLayout.setVisibility(View.VISIBLE);
            // With a name but no description, the owner is offered the add-description prompt.
            addDescription.setVisibility(View.VISIBLE);
            tagDescLayout.setVisibility(View.VISIBLE);
            dishTag.setVisibility(View.VISIBLE);
            dishTag.setText(imageData.getDishName());
        } else if (imageData.getDescription() != null && !TextUtils.isEmpty(imageData.getDescription())) {
            addDishTagDescription.setVisibility(View.GONE);
            description.setVisibility(View.VISIBLE);
            addDescriptionLayout.setVisibility(View.GONE);
            addDescription.setVisibility(View.GONE);
            tagDescLayout.setVisibility(View.GONE);
            dishTag.setVisibility(View.VISIBLE);
            description.setText(imageData.getDescription());
        }

        // Runs after the branches so it overrides whatever visibility they set, and a visitor
        // never sees any add prompt.
        if (!isMyProfile) {
            addDescription.setVisibility(View.GONE);
            addDescriptionLayout.setVisibility(View.GONE);
            addDishTagDescription.setVisibility(View.GONE);
        }

        addDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the owner of an image that still lacks a description triggers the callback.
                // Both prompts report through the same onAddNameCLicked call with this page's
                // position and data.
                if (isMyProfile && (imageData.getDescription() == null || TextUtils.isEmpty(imageData.getDescription()))) {
                    listener.onAddNameCLicked(position,imageData);
                }
            }
        });

        addDishTagDescription.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Mirrors the description prompt, but checks the dish name instead.
                if (isMyProfile && (imageData.getDishName() == null || TextUtils.isEmpty(imageData.getDishName()))) {
                    listener.onAddNameCLicked(position,imageData);
                }
            }
        });

        ((ViewPager) container).addView(viewLayout);

        return viewLayout;
    }


    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    /**
     * Mutates the ImageData in place, and position must be a valid index because no bounds check
     * is made. The refresh rebuilds all pages so the new text shows.
     */
    public void updateDescription(int position, String dishName, String description, String tagId) {
        gallery.get(position).setDishName(dishName);
        gallery.get(position).setDescription(description);
        gallery.get(position).setTagId(tagId);
        notifyDataSetChanged();
    }

    public void updateItem(int position, ImageData data) {
        // An out-of-range position leaves the list untouched, but the pages are still refreshed.
        if (position >=0 && position < gallery.size()) {
            gallery.set(position, data);
        }
        notifyDataSetChanged();
    }

    /**
     * Applies a confirmed like change. The id check makes sure the flag lands on the same image
     * the click was made for. The count moves by one: flag "1" on a count of "5" stores "6", and
     * flag "0" stores "4".
     */
    public void updateLikeStatus(String id, String updatedLikeFlag, int position) {
        if (gallery.get(position)!=null) {
            ImageData datum = gallery.get(position);
            if (datum.getId() != null && datum.getId().equals(id)) {
                datum.setIsLiked(updatedLikeFlag);
                // likesCount must hold a decimal integer string; otherwise parseInt throws
                // NumberFormatException.
                Integer count = Integer.parseInt(datum.getLikesCount());
                if (updatedLikeFlag.equals("1")) {
                    count++;
                } else {
                    count--;
                }
                datum.setLikesCount(count.toString());
            }

        }
        notifyDataSetChanged();
    }

}
