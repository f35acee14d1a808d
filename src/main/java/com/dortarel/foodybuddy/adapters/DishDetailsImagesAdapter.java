/*
 * Binds a dish's picture list to thumbnail cells. Each cell loads its thumbnail with a placeholder
 * and carries the dish name as its accessibility text. A tap hands the whole list, plus the tapped
 * picture's id and position, to the full-screen viewer.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.app.FoodyBuddyApplication;
import com.dortarel.foodybuddy.gson.ImageData;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.ArrayList;

/**
 * Gallery thumbnails of a dish; a tap opens the pictures full screen at that one.
 */
public class DishDetailsImagesAdapter extends RecyclerView.Adapter<DishDetailsImagesAdapter.ViewHolder> {
    public Context context;
    public String dishName;
    public ArrayList<ImageData> images;

    public DishDetailsImagesAdapter(Context context, String dishName, ArrayList<ImageData> images) {
        this.context = context;
        this.dishName = dishName;
        this.images = images;
    }

    @Override
    public int getItemCount() {
        // A null picture list counts as empty, so the grid simply shows nothing.
        return images == null ? 0 : images.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_dish_details_image, parent, false));
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int position) {
        final ImageData image = images.get(position);
        FoodyBuddyApplication.getInstance().loadImage(holder.image, image.getImageThumb(), R.drawable.placeholder_dish_thumb);
        holder.image.setContentDescription(dishName);
        // The position is read at tap time rather than captured at bind time, so it stays correct
        // if rows shift; the two nulls fill the viewer's last two arguments.
        holder.image.setOnClickListener(v -> new Navigator(context).gotoFullScreenImageActivity(image.getId(), holder.getAdapterPosition(), images, null, null));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            // Looked up once per holder and reused on every rebind.
            image = itemView.findViewById(R.id.dish_details_image);
        }
    }
}
