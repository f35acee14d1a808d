/*
 * Binds each URL string from the RecyclerArrayAdapter's list into a single ImageView cell, and
 * Glide fetches and crops the picture.
 */
package com.dortarel.foodybuddy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.dortarel.foodybuddy.R;
import com.dortarel.foodybuddy.utils.RecyclerArrayAdapter;

/**
 * Horizontal strip of a recipe's photos, by URL.
 */
public class RecipeItemImageAdapter extends RecyclerArrayAdapter<String, RecipeItemImageAdapter.ViewHolder> {
    public Context context;

    public RecipeItemImageAdapter(Context context) {
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_recipe_image, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Glide is tied to the constructor's context rather than the parent view. The placeholder
        // shows until the load finishes. centerCrop fills the whole cell and trims whatever
        // overflows, so wide or tall photos lose their edges.
        Glide.with(context).load(getItem(position)).placeholder(R.drawable.notif_dish_placeholder).centerCrop().into(holder.image);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View view) {
            super(view);
            image = view.findViewById(R.id.recipe_item_image);
        }
    }
}
