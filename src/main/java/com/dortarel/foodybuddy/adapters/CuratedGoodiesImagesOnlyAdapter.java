/*
 * Shows only the thumbnails of curated products as a strip of pictures. Every picture, whichever
 * product it shows, opens the same goodies category screen through Navigator.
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
import com.dortarel.foodybuddy.retrofit.pojo.ProductListDatum;
import com.dortarel.foodybuddy.utils.Navigator;

import java.util.List;

/**
 * A strip of curated product pictures; a tap opens the goodies categories.
 */
public class CuratedGoodiesImagesOnlyAdapter extends RecyclerView.Adapter<CuratedGoodiesImagesOnlyAdapter.ViewHolder> {
    /**
     * Held by reference; its size is the row count, so it must not be null.
     */
    public List<ProductListDatum> productList;
    public Context context;

    public CuratedGoodiesImagesOnlyAdapter(List<ProductListDatum> productList, Context context) {
        this.productList = productList;
        this.context = context;
    }

    @Override
    public int getItemCount() {
        return productList.size();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_curated_goody_image, parent, false));
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Only the product's thumbnail url is used; no title or price is shown.
        FoodyBuddyApplication.getInstance().loadImage(holder.image, productList.get(position).getThumbImage());
        // The listener is reset on each bind and does not depend on the position, so recycled rows
        // need no cleanup.
        holder.itemView.setOnClickListener(v -> new Navigator(context).gotoCategoryGoodies());
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        public ImageView image;

        public ViewHolder(View itemView) {
            super(itemView);
            image = itemView.findViewById(R.id.goody_image);
        }
    }
}
