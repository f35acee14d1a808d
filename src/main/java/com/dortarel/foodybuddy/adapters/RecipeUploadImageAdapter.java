/*
 * Shows a list of images, each loaded by Glide from a string in the given list, with a delete icon
 * on every row. The adapter keeps a reference to the caller's list rather than a copy. Deleting a
 * row therefore removes the entry from that same list, and the caller sees the change too.
 * Preferences and Navigator are built in the constructor, but this class only stores them.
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
import com.dortarel.foodybuddy.data.Preferences;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

public class RecipeUploadImageAdapter extends RecyclerView.Adapter<RecipeUploadImageAdapter.ViewHolder> {

    public Preferences preferences;
    public List<String> dataList;
    public Context context;
    public Navigator navigator;

    public RecipeUploadImageAdapter(List<String> dataList, Context context) {
        this.dataList = dataList;
        this.context = context;
        this.preferences = new Preferences(context);
        this.navigator = new Navigator(context);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, final int position) {

        // The placeholder colour fills the image until Glide has loaded the string at this
        // position.
        Glide.with(context).load(dataList.get(position)).placeholder(R.color.app_theme_background).into(holder.imageView);

        holder.deleteIcon.setOnClickListener(view -> {
            // The live adapter position is read when the click happens, not the position passed at
            // bind time, because rows shift after a removal. NO_POSITION means the row is being
            // laid out or removed, and in that case nothing is deleted.
            int adapterPosition = holder.getAdapterPosition();
            if (adapterPosition == RecyclerView.NO_POSITION) {
                return;
            }
            dataList.remove(adapterPosition);
            // A full refresh rebinds every row, so each remaining row's image and delete listener
            // match the shortened list.
            notifyDataSetChanged();
        });

        holder.imageView.setOnClickListener(view -> {

        });
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.recipe_image_upload_item_layout, parent, false);

        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        public ImageView imageView, deleteIcon;

        public ViewHolder(View itemView) {
            super(itemView);

            imageView = (ImageView) itemView.findViewById(R.id.image_view);
            deleteIcon = (ImageView) itemView.findViewById(R.id.delete_icon);
        }
    }
}
