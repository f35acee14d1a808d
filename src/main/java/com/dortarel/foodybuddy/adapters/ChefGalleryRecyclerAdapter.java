/*
 * Shows a chef's gallery photos in a grid with like counts and lets the viewer like or unlike a
 * photo, open it, or name its dish. A like tap goes through likeClicked, which sends the flipped
 * flag to LikeListener. The caller later confirms with updateLikeStatus, which sets the stored
 * photo's flag and moves its count. isMyProfile is fixed at construction and decides whether
 * untagged photos show the add-name control, whose taps go to DishNameListener.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.gson.UserProfileResponse;
import com.dortarel.foodybuddy.utils.DishNameListener;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Grid of a chef's gallery photos with like counts. On the user's own gallery an untagged photo
 * offers "add dish name".
 */
public class ChefGalleryRecyclerAdapter extends RecyclerArrayAdapter<ImageData, ChefGalleryRecyclerAdapter.ViewHolder> {

    public interface LikeListener {
        void onLikeClicked(String imageId, String likeFlag, int position);
    }

    public interface ImageClickListener {
        void onImageClicked(int position);
    }

    public Context context;
    public DishNameListener dishNameListener;
    public UserProfileResponse userProfileResponse;
    public boolean isMyProfile;
    public LikeListener likeListener;
    public ImageClickListener imageClickListener;

    public ChefGalleryRecyclerAdapter(Context context, DishNameListener dishNameListener, String userId, UserProfileResponse userProfileResponse) {
        this.context = context;
        this.dishNameListener = dishNameListener;
        this.userProfileResponse = userProfileResponse;
        // True only when userId matches the stored user id, ignoring case; a null userId is never
        // treated as the user's own profile.
        isMyProfile = userId != null && userId.equalsIgnoreCase(new Preferences(context).getUserID());
    }

    public void setLikeListener(LikeListener likeListener) {
        this.likeListener = likeListener;
    }

    public void setImageClickListener(ImageClickListener imageClickListener) {
        this.imageClickListener = imageClickListener;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_chef_gallery, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        ImageData image = getItem(position);
        // The thumbnail is preferred, and the full image is the fallback when the thumbnail is
        // null; the placeholder animation shows while loading.
        Glide.with(context).load(image.getImageThumb() != null ? image.getImageThumb() : image.getImage())
                .placeholder(R.drawable.progress_animation).centerCrop().into(holder.image);
        // The likes count is already a String and is shown as it stands.
        holder.likes.setText(image.getLikesCount());
        // Only the exact flag "1" counts as liked and gets the filled heart. Any other value, null
        // included, shows the outline heart.
        holder.likes.setCompoundDrawablesWithIntrinsicBounds("1".equals(image.getIsLiked()) ? R.drawable.heart_filled_33 : R.drawable.vote_heart, 0, 0, 0);
        // Add-name shows only on the user's own profile, and only for photos whose dish name is
        // null or empty.
        holder.addName.setVisibility(isMyProfile && TextUtils.isEmpty(image.getDishName()) ? View.VISIBLE : View.GONE);
    }

    /**
     * The like flag sent is the opposite of the photo's: "1" becomes "0", anything else "1".
     */
    public void likeClicked(int position) {
        ImageData image = getItem(position);
        if (likeListener != null && image != null) {
            likeListener.onLikeClicked(image.getId(), "1".equals(image.getIsLiked()) ? "0" : "1", position);
        }
    }

    public void updateItem(int position, ImageData data) {
        update(position, data);
    }

    /**
     * Applies only while the photo at position still has this id; the count moves by one.
     */
    public void updateLikeStatus(String id, String likeFlag, int position) {
        ImageData image = getItem(position);
        // The id check drops replies for a photo that has since moved away from, or been replaced
        // at, this position.
        if (image != null && image.getId() != null && image.getId().equals(id)) {
            image.setIsLiked(likeFlag);
            // The stored count must be a decimal integer string, since Integer.parseInt throws
            // otherwise. For example, count "4" with flag "1" becomes "5", and with flag "0" it
            // becomes "3".
            int count = Integer.parseInt(image.getLikesCount());
            image.setLikesCount(String.valueOf("1".equals(likeFlag) ? count + 1 : count - 1));
            notifyItemChanged(position);
        }
    }

    /**
     * Inner rather than static, so the click handlers can reach the adapter's listeners,
     * likeClicked and getItem.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;
        public TextView likes;
        public TextView addName;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.chef_gallery_image);
            likes = view.findViewById(R.id.chef_gallery_likes);
            addName = view.findViewById(R.id.chef_gallery_add_name);
            // Handlers are set once per holder and read the adapter position at click time, so
            // they follow the row through recycling.
            image.setOnClickListener(v -> {
                if (imageClickListener != null) {
                    imageClickListener.onImageClicked(getAdapterPosition());
                }
            });
            likes.setOnClickListener(v -> likeClicked(getAdapterPosition()));
            // dishNameListener is called without a null check, so it must be supplied whenever
            // add-name can show.
            addName.setOnClickListener(v -> dishNameListener.onAddNameCLicked(getAdapterPosition(), getItem(getAdapterPosition())));
        }
    }
}
